/*
 * Question-row holder that keeps the question text and the arrow icon, and rotates the arrow when
 * the base class reports that the group is expanding or collapsing.
 */
package faq.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavo.lite.iptb.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class FaqQuestionHolder extends GroupViewHolder {
    /**
     * Found once in the constructor and final, so a reused holder always points at the same row
     * views.
     */
    public final ImageView arrowIcon;
    public final TextView questionText;

    @Override
    public void expand() {
        // The arrow turns half a revolution about its centre.
        RotateAnimation anim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Uses the same 300 ms as collapse(), so the arrow turns at the same speed in both
        // directions.
        anim.setDuration(300);
        // The turn ends at 360, which looks the same as 0, so an expanded arrow rests in its
        // drawable's own orientation.
        anim.setFillAfter(true);
        arrowIcon.setAnimation(anim);
    }

    @Override
    public void collapse() {
        // Mirrors expand(), turning from 360 back to 180; fill-after holds the final angle.
        RotateAnimation anim = new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        arrowIcon.setAnimation(anim);
    }

    public FaqQuestionHolder(View itemView) {
        super(itemView);
        questionText = (TextView) itemView.findViewById(R.id.list_item_faq_question);
        arrowIcon = (ImageView) itemView.findViewById(R.id.list_item_question_arrow);
    }
}
