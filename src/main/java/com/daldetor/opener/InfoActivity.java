/*
 * Pages through the how-to tabs with one toolbar button whose label switches from next to done on
 * the last page. lastPageSelected is package-visible and is within reach of
 * InfoPageChangeListener, which is built with this activity. The menu reads the flag each time it
 * is created.
 */
package com.daldetor.opener;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.daldetor.opener.adapter.TabPagerAdapter;

/**
 * The how-to pages. The menu item moves to the next page, and on the last one closes the screen.
 */
public class InfoActivity extends AppCompatActivity {
    boolean lastPageSelected = false;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new InfoPageChangeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        // The label is chosen only when the menu is inflated, so a change to the flag shows only
        // after the menu is rebuilt.
        menu.findItem(R.id.action_next).setTitle(lastPageSelected ? R.string.action_done : R.string.action_next);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                if (lastPageSelected) {
                    finish();
                } else {
                    // Moves one page on; when the flag is set, the same button finishes the screen
                    // instead.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                return true;
            case android.R.id.home:
                // The up arrow behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
