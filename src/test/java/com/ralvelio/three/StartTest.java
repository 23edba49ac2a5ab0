/*
 * Robolectric test that starting from the launcher intent opens StartActivity, which hands over to
 * MainActivity and finishes, and that MainActivity then shows a visible HomeFragment in its
 * fragment container.
 */
package com.ralvelio.three;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.activity.StartActivity;
import com.ralvelio.three.frag.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEndsInMainWithHomeTabShown() throws Exception {
        Host.backend();
        Activity start = Host.launch(Host.launcherIntent());
        assertTrue(start instanceof StartActivity);
        Activity main = Host.awaitNext();
        assertTrue(main instanceof MainActivity);
        assertTrue(start.isFinishing());
        // The fragment container is checked only after Host.homeLoaded reports true for this
        // activity.
        Host.idleUntil(() -> Host.homeLoaded(main));
        Fragment shown = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof HomeFragment && shown.isVisible());
    }
}
