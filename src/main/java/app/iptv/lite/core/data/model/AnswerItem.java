package app.iptv.lite.core.data.model;

/**
 * One answer of the FAQ, the child row under its question.
 */
public class AnswerItem {
    public final String text;
    public final boolean checked;

    public AnswerItem(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }
}
