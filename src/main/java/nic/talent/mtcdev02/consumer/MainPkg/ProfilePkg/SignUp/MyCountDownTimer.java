/*
 * Relays each tick and the final finish of an Android CountDownTimer to an OTPverficationActivity,
 * which updates its countdown label and re-enables resending; events are dropped while no activity
 * is set.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp;

import android.os.CountDownTimer;

/**
 * Implementation of {@link android.os.CountDownTimer} class.
 */
public class MyCountDownTimer extends CountDownTimer {

    /**
     * Null until setSourceActivity is called; both callbacks check it and do nothing while it is
     * null.
     */
    private OTPverficationActivity sourceActivity;

    public void setSourceActivity(OTPverficationActivity activity) {
        this.sourceActivity = activity;
    }

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    // Fired on every count down interval.

    @Override
    public void onTick(long millisUntilFinished) {
        if (sourceActivity != null) {
            sourceActivity.onCountDownTimerTickEvent(millisUntilFinished);
        }
    }

    // Fired when count down finished.
    @Override
    public void onFinish() {
        if (sourceActivity != null) {
            sourceActivity.onCountDownTimerFinishEvent();
        }
    }
}
