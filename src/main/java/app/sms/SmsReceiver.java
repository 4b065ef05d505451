/*
 * Watches incoming SMS broadcasts for an Activity and hands each message body from a chosen sender
 * to a listener. startListening registers a receiver on the activity, and stopListening
 * unregisters it and drops both the receiver and the activity. After stopping, a later
 * startListening registers nothing. A static helper keeps only the ASCII digits of a body, and
 * another method asks for the RECEIVE_SMS runtime permission that delivery depends on.
 */
package app.sms;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SmsReceiver {


    public BroadcastReceiver smsReceiver;
    public Activity activity;

    public SmsReceiver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new receiver and replaces smsReceiver, so only the most recent one can
     * later be removed by stopListening.
     */
    public void startListening(final String sender, final SmsCodeListener listener) {


        try {

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");


            smsReceiver  = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {



                    try {
                        if (intent != null) {
                            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                                Bundle bundle = intent.getExtras();           //---get the SMS message passed in---
                                SmsMessage[] msgs = null;

                                if (bundle != null) {
                                    //---retrieve the SMS message received---
                                    Object[] pdus = (Object[]) bundle.get("pdus");
                                    // The "pdus" extra holds one raw PDU per message part. A long
                                    // SMS arrives as several parts, each decoded and checked on
                                    // its own, so the listener can fire once per part with only
                                    // that part's text.
                                    msgs = new SmsMessage[pdus.length];
                                    for (int i = 0; i < msgs.length; i++) {
                                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                                        String from = msgs[i].getOriginatingAddress();
                                        String msgBody = msgs[i].getMessageBody();

                                        // The originating address must equal sender exactly, so
                                        // the same number written in another format, such as with
                                        // a country prefix, does not match. A null sender accepts
                                        // every message that has a body.
                                        if (from != null && msgBody !=null && from.equals(sender)){
                                            listener.onCodeReceived(msgBody);
                                        }
                                        else if (sender == null && msgBody !=null){
                                            listener.onCodeReceived(msgBody);
                                        }

                                        Log.d("SMS received ->", String.valueOf(from));
                                    }
                                }
                            }
                        }
                    }catch (Exception e){

                    }


                }
            };

            // Broadcasts reach this receiver only once RECEIVE_SMS has been granted.
            activity.registerReceiver(smsReceiver, intentFilter);

        }catch (Exception e){

        }
    }

    /**
     * Keeps every ASCII digit in order and drops everything else, so digits elsewhere in the
     * message join the code: "Code 4821, valid 5 min" gives "48215". Non-ASCII digits such as
     * Persian numerals are not kept. A null body throws NullPointerException, and an empty one
     * returns an empty string.
     */
    public static String extractVerifyCode(String smsBody){

        StringBuilder builder = new StringBuilder();

        for (int i=0; i < smsBody.length(); i++){
            boolean isDigit;

            char character = smsBody.charAt(i);

            isDigit = (   (character == '1') || (character == '0')|| (character == '2')|| (character == '3')|| (character == '4')|| (character == '5')
                    || (character == '6') || (character == '7')|| (character == '8')|| (character == '9'));

            if (isDigit){
                builder.append(smsBody.charAt(i));
            }

        }

        // Only the number of digits is logged, not the code itself.
        Log.d("Verify Code -> ", builder.length() + " digits");

        return builder.toString();
    }

    /**
     * Does nothing below API 23, where the permission is granted at install time, or when it is
     * already granted. Otherwise the answer comes back to the activity's
     * onRequestPermissionsResult with request code 1.
     */
    public void requestSmsPermission(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ( ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECEIVE_SMS},
                        1);

            }
        }

    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which
     * the catch absorbs, so this can be called even if startListening failed.
     */
    public void stopListening(){
        try {
            activity.unregisterReceiver(smsReceiver);
        }catch (Exception e){

        }

        smsReceiver = null;
        activity = null;
    }

    /**
     * Receives the whole message body despite the parameter name, and extractVerifyCode can pull
     * the digits out of it.
     */
    public interface SmsCodeListener {
        void onCodeReceived(String verifyCode);
    }


}
