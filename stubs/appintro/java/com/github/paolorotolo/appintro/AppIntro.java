// Stand-in for com.github.paolorotolo:appintro (AppIntro). The served versions are built on the
// support-library Fragment, while the app hands its slides as androidx Fragments. Like the library,
// it pages through the added slides, with Skip, Next and Done buttons and, when enabled, background
// colours blended between ISlideBackgroundColorHolder slides. Only the members the app calls.
package com.github.paolorotolo.appintro;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private ViewPager pager;
    private FragmentPagerAdapter adapter;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;
    private TextView indicator;
    private boolean skipButtonShown = true;
    private boolean colorTransitionsEnabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                blendColors(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x55000000);
        skipButton = barButton(bar, "Skip", v -> onSkipPressed(currentSlide()));
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(Color.WHITE);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        nextButton = barButton(bar, "Next", v -> pager.setCurrentItem(pager.getCurrentItem() + 1, true));
        doneButton = barButton(bar, "Done", v -> onDonePressed(currentSlide()));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateButtons();
    }

    private Button barButton(LinearLayout bar, String text, View.OnClickListener listener) {
        Button button = new Button(this, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(listener);
        bar.addView(button);
        return button;
    }

    public void addSlide(@NonNull Fragment fragment) {
        slides.add(fragment);
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    public void showSkipButton(boolean showButton) {
        skipButtonShown = showButton;
        updateButtons();
    }

    public void setColorTransitionsEnabled(boolean colorTransitionsEnabled) {
        this.colorTransitionsEnabled = colorTransitionsEnabled;
    }

    public void setSkipText(@Nullable String text) {
        skipButton.setText(text);
    }

    public void setDoneText(@Nullable String text) {
        doneButton.setText(text);
    }

    /** Called when Skip is tapped; the app decides what follows. */
    public void onSkipPressed(@Nullable Fragment currentFragment) {
    }

    /** Called when Done is tapped on the last slide; the app decides what follows. */
    public void onDonePressed(@Nullable Fragment currentFragment) {
    }

    @Nullable
    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void updateButtons() {
        if (pager == null) return;
        boolean last = pager.getCurrentItem() >= slides.size() - 1;
        skipButton.setVisibility(skipButtonShown && !last ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        // The position shows as text such as "2 / 3" in this stub, where the library's default
        // indicator draws a row of dots.
        indicator.setText(slides.isEmpty() ? "" : (pager.getCurrentItem() + 1) + " / " + slides.size());
    }

    private void blendColors(int position, float offset) {
        if (!colorTransitionsEnabled || position + 1 >= slides.size()) return;
        Fragment from = slides.get(position);
        Fragment to = slides.get(position + 1);
        if (!(from instanceof ISlideBackgroundColorHolder) || !(to instanceof ISlideBackgroundColorHolder)
                || from.getView() == null || to.getView() == null) return;
        int color = (Integer) argbEvaluator.evaluate(offset,
                ((ISlideBackgroundColorHolder) from).getDefaultBackgroundColor(),
                ((ISlideBackgroundColorHolder) to).getDefaultBackgroundColor());
        ((ISlideBackgroundColorHolder) from).setBackgroundColor(color);
        ((ISlideBackgroundColorHolder) to).setBackgroundColor(color);
    }
}
