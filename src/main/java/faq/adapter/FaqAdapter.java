/*
 * Shows FAQ entries in an expandable RecyclerView, with each group's title as a question row and
 * each of its items as an answer row. The base class maps a flat position to a group and a child
 * index before the bind methods run.
 */
package faq.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvavo.lite.iptb.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import app.iptv.lite.core.data.model.AnswerItem;

import java.util.List;

/**
 * Groups go straight to the base class; this class creates and binds the question and answer rows.
 */
public class FaqAdapter extends ExpandableRecyclerViewAdapter<FaqQuestionHolder, FaqAnswerHolder> {
    public FaqAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public FaqQuestionHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new FaqQuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_question, parent, false));
    }

    @Override
    public FaqAnswerHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new FaqAnswerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_answer, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(FaqQuestionHolder holder, int flatPosition, ExpandableGroup group) {
        holder.questionText.setText(group.getTitle());
    }

    @Override
    public void onBindChildViewHolder(FaqAnswerHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every child item must be an AnswerItem; any other item type throws ClassCastException
        // here.
        holder.answerText.setText(((AnswerItem) group.getItems().get(childIndex)).text);
    }
}
