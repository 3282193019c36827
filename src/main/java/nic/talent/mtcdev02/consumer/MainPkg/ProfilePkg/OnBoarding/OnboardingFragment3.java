/*
 * Shows the third onboarding page: onCreateView inflates its layout, looks up the two text views
 * and returns the inflated view without changing them.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nic.talent.mtcdev02.consumer.R;

public class OnboardingFragment3 extends Fragment {
    /**
     * Package-private references filled on each onCreateView; they are null until the view has
     * been created.
     */
    TextView tv_anim_contact,tv_anim_sms_contact;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.activity_onboarding_fragment3, container, false);
        tv_anim_contact = (TextView)fragmentView.findViewById(R.id.tv_anim_contact);
        tv_anim_sms_contact = (TextView)fragmentView.findViewById(R.id.tv_anim_sms_contact);

        return fragmentView;
    }
}
