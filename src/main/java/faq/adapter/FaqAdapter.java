package faq.adapter;

import java.util.List;

/**
 * Groups go straight to the base class; this class adds nothing else.
 */
public class FaqAdapter extends d.f.a.b_2<FaqQuestionHolder, FaqAnswerHolder> {
    public FaqAdapter(List<? extends d.f.a.d.a> groups) {
        super(groups);
    }
}
