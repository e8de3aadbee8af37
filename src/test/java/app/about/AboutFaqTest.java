/*
 * Drives AboutActivity's rating bar and FAQActivity's question list under Robolectric and checks
 * what they store and what they start. The rating tests read the saved value back from default
 * shared preferences under the key RATING, so a rating set in one activity is seen by the next one
 * built in the same test. Started intents are taken from the activity's shadow. The FAQ test
 * forces a layout pass after every click, because the list's view holders exist only once the
 * RecyclerView has been measured and laid out.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.about.AboutActivity;
import com.lanvavo.lite.iptv.ui.mobile.faq.FAQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import faq.adapter.FaqAnswerHolder;

/** About's rating and the FAQ's expandable answers. */
@RunWith(RobolectricTestRunner.class)
public class AboutFaqTest {

    /**
     * Reads the rating the activity saved; 0 is the fallback when nothing has been stored, so a
     * test that never touches the bar would see 0.
     */
    private static int storedRating(AboutActivity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("RATING", 0);
    }

    @Test
    public void fiveStarsAreStoredAndOpenTheStorePage() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // Setting the rating on the bar is enough to store it and launch the follow-up screen; no
        // separate submit click is made.
        activity.binding.ratingBar.setRating(5f);

        assertEquals(5, storedRating(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.lanvavo.lite.iptb", intent.getDataString());
    }

    @Test
    public void twoStarsAreStoredAndOpenTheFeedbackMail() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        activity.binding.ratingBar.setRating(2f);

        assertEquals(2, storedRating(activity));
        // A low rating goes through a chooser, so the mail intent is the chooser's EXTRA_INTENT
        // rather than the started intent itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void storedRatingIsShownAndMailIconWritesToSupport() {
        AboutActivity first = Robolectric.setupActivity(AboutActivity.class);
        first.binding.ratingBar.setRating(4f);
        // A second activity is built to show that the stored 4 is read back when the screen is
        // created, not kept only in the first instance.
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(4f, activity.binding.ratingBar.getRating(), 0f);

        activity.binding.ivMail.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The support address is the scheme-specific part of the mailto URI, compared with the
        // email_address string resource.
        assertEquals(activity.getString(R.string.email_address), mail.getData().getSchemeSpecificPart());
    }

    /**
     * Runs pending main-looper work, then forces an exact 1080 by 1920 measure and layout; without
     * this pass findViewHolderForAdapterPosition finds no holder after the adapter changes.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tappingAQuestionShowsThenHidesItsAnswerAndKeepsItOnRecreate() {
        ActivityController<FAQActivity> controller = Robolectric.buildActivity(FAQActivity.class).setup();
        RecyclerView list = controller.get().binding.recyclerView;
        String[] questions = controller.get().getResources().getStringArray(R.array.faq_questions);
        String answer = controller.get().getResources().getStringArray(R.array.faq_answers)[0];
        layout(list);
        assertEquals(questions.length, list.getAdapter().getItemCount());

        // Clicking the first question inserts its answer as a new row right after it, so the count
        // grows by one and position 1 holds a FaqAnswerHolder showing answer 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(questions.length + 1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(1);
        assertTrue(shown instanceof FaqAnswerHolder);
        assertEquals(answer, ((FaqAnswerHolder) shown).answerText.getText().toString());

        // After recreate the list is looked up again from the new activity; the extra row still
        // being there shows the expanded state outlives the old instance.
        controller.recreate();
        list = controller.get().binding.recyclerView;
        layout(list);
        assertEquals(questions.length + 1, list.getAdapter().getItemCount());

        // A second click on the same question collapses it, bringing the count back to the number
        // of questions.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(questions.length, list.getAdapter().getItemCount());
    }
}
