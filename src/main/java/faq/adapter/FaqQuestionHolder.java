package faq.adapter;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavo.lite.iptb.R;

public class FaqQuestionHolder extends d.f.a.e.b_2 {
    public final ImageView arrowIcon;
    public final TextView questionText;

    @Override
    public void y() {
        // Pivot type 1 means relative to self, so the arrow turns half a revolution about its
        // centre.
        RotateAnimation anim = new RotateAnimation(180, 360, 1, 0.5f, 1, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        arrowIcon.setAnimation(anim);
    }

    @Override
    public void z() {
        // Mirrors y(), turning from 360 back to 180; fill-after holds the final angle.
        RotateAnimation anim = new RotateAnimation(360, 180, 1, 0.5f, 1, 0.5f);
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
