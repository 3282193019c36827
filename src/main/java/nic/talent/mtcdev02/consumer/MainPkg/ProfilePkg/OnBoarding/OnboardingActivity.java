/*
 * Drives a three-page ViewPager with one button. The page listener relabels the button on the last
 * page, and the click handler either advances one page or, on the last page, writes
 * onboarding_complete to my_preferences and replaces itself with the dashboard.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.R;

/**
 * Shows the three onboarding pages on first launch. The button moves to the next page and, on the
 * last one, marks onboarding as done and opens the dashboard, which finished itself before
 * starting this screen.
 */
public class OnboardingActivity extends AppCompatActivity {

    private ViewPager viewPager_onboarding;
    private Button btn_onboarding_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        viewPager_onboarding = (ViewPager) findViewById(R.id.viewPager_onboarding);
        btn_onboarding_next = (Button) findViewById(R.id.btn_onboarding_next);

        // Final so both listeners can read it; its page count alone decides which page counts as
        // the last.
        final OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        viewPager_onboarding.setAdapter(adapter);
        viewPager_onboarding.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected is not called for the first page when the adapter is set, so the
                // button keeps the layout's text until the page changes.
                btn_onboarding_next.setText(position == adapter.getCount() - 1 ? "Finish" : "Next");
            }
        });

        btn_onboarding_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = viewPager_onboarding.getCurrentItem();
                // Example: with 3 pages, taps on pages 0 and 1 move to pages 1 and 2; a tap on
                // page 2 finishes.
                if (current < adapter.getCount() - 1) {
                    viewPager_onboarding.setCurrentItem(current + 1);
                } else {
                    finishOnboarding();
                }
            }
        });
    }

    private void finishOnboarding() {
        SharedPreferences.Editor editor = getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("onboarding_complete", true);
        // commit() writes synchronously, so the flag is stored before the dashboard starts.
        editor.commit();

        startActivity(new Intent(OnboardingActivity.this, MainActivityDashboard.class));
        // Finishing removes onboarding from the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }

    private static class OnboardingPagerAdapter extends FragmentPagerAdapter {

        OnboardingPagerAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; its
            // neighbours stay merely started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new OnboardingFragment1();
                case 1:
                    return new OnboardingFragment2();
                // Any position from 2 up gets the third page; getCount keeps positions within 0 to
                // 2.
                default:
                    return new OnboardingFragment3();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
