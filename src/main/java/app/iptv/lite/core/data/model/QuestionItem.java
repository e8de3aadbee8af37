package app.iptv.lite.core.data.model;

import java.util.List;

/**
 * One FAQ question, an expandable group whose children are its answers.
 */
public class QuestionItem extends d.f.a.d.a<AnswerItem> {
    public final int iconRes;

    public QuestionItem(String question, List<AnswerItem> answers, int iconRes) {
        super(question, answers);
        this.iconRes = iconRes;
    }
}
