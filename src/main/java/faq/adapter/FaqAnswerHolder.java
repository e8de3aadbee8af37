/*
 * Holds the answer row's text view, looked up once per inflated row so that binding only sets its
 * text.
 */
package faq.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvavo.lite.iptb.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class FaqAnswerHolder extends ChildViewHolder {
    public TextView answerText;

    public FaqAnswerHolder(View itemView) {
        super(itemView);
        answerText = (TextView) itemView.findViewById(R.id.list_item_faq_answer);
    }
}
