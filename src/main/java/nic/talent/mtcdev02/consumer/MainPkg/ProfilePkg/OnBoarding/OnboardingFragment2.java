/*
 * Shows the second onboarding page: onCreateView inflates its layout and keeps a reference to the
 * customer image view found in it.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nic.talent.mtcdev02.consumer.R;

public class OnboardingFragment2 extends Fragment {

    /**
     * Set on each onCreateView from the freshly inflated layout, so it refers to the current view
     * only after that call.
     */
    private ImageView customer_imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.activity_onboarding_fragment2, container, false);

        customer_imageView = (ImageView) fragmentView.findViewById(R.id.customer_imageView);
        return fragmentView;
    }

}
