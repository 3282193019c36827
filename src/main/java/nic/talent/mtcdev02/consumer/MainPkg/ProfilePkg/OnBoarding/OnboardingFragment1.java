/*
 * Shows the first onboarding page by inflating its layout, with nothing else set up.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nic.talent.mtcdev02.consumer.R;

public class OnboardingFragment1 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_onboarding_fragment1, container, false);
    }

}
