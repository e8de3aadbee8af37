/*
 * Builds a help screen that lists question-and-answer pairs from two string-array resources in an
 * expandable list, and keeps track of which entries are open across recreation. onCreate applies
 * the saved theme, checks the layout's views, attaches a presenter built from the store, sets up
 * the toolbar's up button and fills the adapter. onSaveInstanceState writes the adapter's expanded
 * flags to the Bundle under one key, and onRestoreInstanceState reads them back. Android calls
 * onRestoreInstanceState after onCreate, so the adapter already exists by then.
 */
package com.lanvavo.lite.iptv.ui.mobile.faq;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanvavo.lite.iptb.R;
import com.google.android.material.appbar.AppBarLayout;

import store.facade.Store;
import app.iptv.lite.core.data.model.AnswerItem;
import app.iptv.lite.core.data.model.QuestionItem;
import app.prefs.AppPreferences;
import app.layout.RecyclerToolbarBinding;
import app.theme.di.component.DaggerActivityComponent;
import app.base.mvp.BaseMvpActivity;
import app.base.mvp.MvpView;
import presenter.SimpleContract;
import presenter.SimplePresenter;
import faq.adapter.FaqAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class FAQActivity extends BaseMvpActivity implements MvpView {
    public SimpleContract<MvpView> presenter;
    public RecyclerToolbarBinding binding;
    public FaqAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences preferences = new AppPreferences(this);
        // The theme is set before inflation so the inflated views resolve their attributes against
        // the chosen light or dark style.
        setTheme(preferences.selectTheme(R.style.LightTheme_NoActionBar, R.style.DarkTheme_NoActionBar));
        View root = getLayoutInflater().inflate(R.layout.activity_f_a_q, null, false);
        // every view of the layout is required
        int missingId = R.id.ab_faq;
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was not found; for example, if the app bar is found but the list is not, it reports
        // R.id.recycler_view.
        AppBarLayout appBar = (AppBarLayout) root.findViewById(R.id.ab_faq);
        if (appBar != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.tb_faq;
                Toolbar toolbar = (Toolbar) root.findViewById(R.id.tb_faq);
                if (toolbar != null) {
                    // The cast requires the layout's root to be a RelativeLayout, otherwise a
                    // ClassCastException is thrown.
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    binding = new RecyclerToolbarBinding(rootLayout, appBar, recyclerView, toolbar);
                    setContentView(rootLayout);

                    // component must be a DaggerActivityComponent. The store is checked for null before
                    // the presenter receives it.
                    DaggerActivityComponent activityComponent = (DaggerActivityComponent) this.activityComponent;
                    Store store = activityComponent.appComponent.getStore();
                    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
                    presenter = new SimplePresenter<>(store);
                    presenter.attachView(this);
                    setSupportActionBar(binding.toolbar);
                    // getSupportActionBar only returns a bar after setSupportActionBar on the line
                    // above, so these calls must come after it.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    // no change animation when a question is expanded or collapsed
                    RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
                    // The default animator is a SimpleItemAnimator, but the instanceof check
                    // leaves any other animator untouched.
                    if (animator instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                    }
                    String[] questions = getResources().getStringArray(R.array.faq_questions);
                    String[] answers = getResources().getStringArray(R.array.faq_answers);
                    ArrayList<QuestionItem> data = new ArrayList<>();
                    // The loop is bounded by the questions array, so answers needs at least as
                    // many entries or answers[i] throws; any extra answers are ignored. Each
                    // question becomes a group with exactly one answer child, so three questions
                    // give three groups of one row each.
                    for (int i = 0; i < questions.length; i++) {
                        data.add(new QuestionItem(questions[i],
                                Collections.singletonList(new AnswerItem(answers[i], false)), R.drawable.ic_fav));
                    }
                    adapter = new FaqAdapter(data);

                    // vertical, not reversed
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    binding.recyclerView.setAdapter(adapter);
                    // Returning here skips the throw below, which is reached only when one of the
                    // nested lookups failed.
                    return;
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // restore which questions were expanded
        if (savedInstanceState != null && savedInstanceState.containsKey("expandable_recyclerview_adapter_expand_state_map")) {
            // The saved array replaces the adapter's array wholesale, and notifyDataSetChanged
            // redraws every row. If the key is absent, the adapter keeps the state it was given in
            // onCreate.
            adapter.expandableList.expandedGroupIndexes = savedInstanceState.getBooleanArray("expandable_recyclerview_adapter_expand_state_map");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the same key that onRestoreInstanceState reads. The adapter is set here because
        // onCreate either assigns it or throws.
        outState.putBooleanArray("expandable_recyclerview_adapter_expand_state_map", adapter.expandableList.expandedGroupIndexes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows only the up button.
        return true;
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen; the item is still passed to super, and super's result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
