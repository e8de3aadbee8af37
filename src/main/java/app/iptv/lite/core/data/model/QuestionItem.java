package app.iptv.lite.core.data.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * One FAQ question, an expandable group whose children are its answers.
 */
public class QuestionItem extends ExpandableGroup<AnswerItem> {
    public final int iconRes;

    public QuestionItem(String question, List<AnswerItem> answers, int iconRes) {
        super(question, answers);
        this.iconRes = iconRes;
    }
}
