/*
 * Builds the main screen once: the three tab fragments are created up front, kept in a fixed list
 * that the pager adapter serves by position, and each tab button jumps straight to its page.
 */
package com.bridefen.smoke;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bridefen.smoke.myViewPager.NoScrollViewPager;
import com.bridefen.smoke.newFragment.NewDiaryFragment;
import com.bridefen.smoke.newFragment.NewHomeFragment;
import com.bridefen.smoke.newFragment.NewMyFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Home, Diary and My tabs in a pager that only the tab buttons switch.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<Fragment> fragments = Arrays.asList(NewHomeFragment.newInstance("", ""),
                NewDiaryFragment.newInstance("", ""), NewMyFragment.newInstance("", ""));
        NoScrollViewPager viewPager = findViewById(R.id.view_pager);
        // Two pages on each side of the current one covers all three pages, so no tab's fragment
        // is torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // Only the shown tab is resumed, so Diary's onResume refresh runs when it is opened.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Hands back the same instance each time; the adapter asks only when it holds no
                // fragment for that position yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        int[] tabs = {R.id.tab_home, R.id.tab_diary, R.id.tab_my};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so each lambda captures its own index (0, 1 or 2) rather
            // than the loop variable.
            final int index = i;
            // false jumps to the page without the slide animation.
            findViewById(tabs[i]).setOnClickListener(v -> viewPager.setCurrentItem(index, false));
        }
    }
}
