/*
 * Sells two one-day products, daily_cupon_1 and daily_cupon_2, through Google Play Billing and
 * opens the case_folding or five_odds screen once one is bought. A tap queries the product
 * details. If a default-preferences flag (satin or satinfo) shows the product is already unlocked,
 * the screen opens directly; otherwise the purchase flow starts. A successful purchase sets the
 * flag, opens the screen, consumes the purchase so it can be bought again, and starts a countdown
 * to midnight whose finish clears both flags. onStop saves the countdown to the prefs file and
 * onStart restores it, so the deadline survives restarts.
 */
package com.ixravia.superbet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Daily_Coupon extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * mStartTimeInMillis is the full length, mTimeLeftInMillis is what remains, and mEndTime is
     * the wall-clock deadline in epoch milliseconds; onStop saves all three.
     */
    private long mStartTimeInMillis;
    private long mTimeLeftInMillis;
    private long mEndTime;

    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;

    Button case_folding,five_odss;

    BillingFlowParams flowParams;
    /**
     * Consume callback shared by every consumeAsync call; setupBillingClient must assign it before
     * any purchase is handled.
     */
    ConsumeResponseListener listener;

    private BillingClient mBillingClient;

    boolean fuckd = false;
    boolean fuckfo = false;
    boolean fuckto = false;
    boolean fucktwo = false;
    boolean flag = false;


    /**
     * The default shared preferences hold the unlock flags satin and satinfo, while the countdown
     * state lives in a separate file named prefs.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;



    FirebaseDatabase database = FirebaseDatabase.getInstance();
    public DatabaseReference myRef = database.getReference().child("message");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily__coupon);


        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();



        init();


        // This only creates the consume listener; the billing client itself is built on the next
        // line.
        setupBillingClient();


        // Purchase results for this client arrive in this activity's onPurchasesUpdated, because
        // the activity is passed as the listener.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // The connection is made asynchronously. A tap before setup finishes can make the details
        // query in buyProduct return a non-OK code, which is shown as an error-code toast.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    Toast.makeText(Daily_Coupon.this, R.string.purchaseready, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(Daily_Coupon.this, R.string.baglanti, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(Daily_Coupon.this, R.string.sitemgec, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void init() {
        case_folding = findViewById(R.id.fix);
        five_odss = findViewById(R.id.elit);


        case_folding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts from whatever time is left at the moment of the tap; a
                // successful purchase later resets it to the time left until midnight.
                startTimer();
                buyProduct("daily_cupon_1");
            }
        });

        five_odss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimer();
                buyProduct("daily_cupon_2");
            }
        });


    }
    private void billingCanceled() {

        Toast.makeText(this, "User has been cancelled",Toast.LENGTH_SHORT).show();
    }

    /**
     * Queries details for one in-app SKU, then for each result either opens its unlocked screen or
     * launches the purchase; the outcome of a launched purchase arrives later in
     * onPurchasesUpdated.
     */
    private void buyProduct(String sku) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(sku))
                .setType(BillingClient.SkuType.INAPP)
                .build();

        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    Log.d("list",String.valueOf(list.size()));

                    for(SkuDetails sd:list)
                    {

                        String skuId = sd.getSku();
                        String pr = sd.getPrice();
                        Log.d("furkan",skuId);

                        flowParams = BillingFlowParams.newBuilder().setSkuDetails(sd).build();

                        Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                        List<Purchase> listPurchases = queryPurchase.getPurchasesList();

                        // These flags are set in onPurchasesUpdated and cleared when the countdown
                        // finishes, so they mark a product bought in the current countdown period.
                        boolean fixed = preferences.getBoolean("satin",false);
                        boolean elite= preferences.getBoolean("satinfo",false);

                        if(fixed == true && skuId.equals("daily_cupon_1")){
                            Intent dpm = new Intent(getApplicationContext(),case_folding.class);
                            startActivity(dpm);
                        }

                        else if(elite == true && skuId.equals("daily_cupon_2")){
                            Intent dpm = new Intent(getApplicationContext(),five_odds.class);
                            startActivity(dpm);
                        }
                        else{
                            // No flag is set for this SKU, so Google Play shows its purchase
                            // dialog.
                            mBillingClient.launchBillingFlow(Daily_Coupon.this, flowParams);


                        }

                    }
                }
                else{
                    Toast.makeText(Daily_Coupon.this, "Error code" + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Restarts the countdown at the time left until midnight, then consumes every listed purchase
     * of either product so Play allows it to be bought again.
     */
    private void handleItemAlreadyPuchase(List<Purchase> listPurchase){

        Calendar calendar = Calendar.getInstance();

        // time remaining until midnight
        int hour = (24 - calendar.get(Calendar.HOUR_OF_DAY)) * 3600000;
        // Seconds are ignored. At 15:20, hour is (24 - 15) * 3600000 = 32,400,000 and minut is 20
        // * 60000 = 1,200,000, so result is 31,200,000 ms, which is 8 h 40 min.
        int minut = calendar.get(Calendar.MINUTE) * 60000;
        long result = hour - minut;
        // setTime also sets mTimeLeftInMillis, which startTimer reads, so it must run first.
        setTime(result);
        startTimer();

        for(Purchase purchase:listPurchase)
        {
            if(purchase.getSku().equals("daily_cupon_1"))
            {
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                // The consume outcome goes to listener, which shows a toast only when it succeeds.
                mBillingClient.consumeAsync(consumeParams,listener);
            }



            if(purchase.getSku().equals("daily_cupon_2"))
            {
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                mBillingClient.consumeAsync(consumeParams,listener);
            }


        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // list can hold several purchases; each purchase of either product sets its flag, opens
        // its screen and triggers a consume pass over the whole list.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            for(Purchase purchase:list)
            {
                if(purchase.getSku().equals("daily_cupon_1"))
                {
                    // This sets the flag that buyProduct checks, so later taps open the screen
                    // without a new purchase until the countdown clears the flag.
                    editor.putBoolean("satin",true);
                    editor.apply();
                    Intent dpm = new Intent(getApplicationContext(),case_folding.class);
                    startActivity(dpm);
                    handleItemAlreadyPuchase(list);
                }



                else if(purchase.getSku().equals("daily_cupon_2"))
                {
                    editor.putBoolean("satinfo",true);
                    editor.apply();
                    Intent dpm = new Intent(Daily_Coupon.this,five_odds.class);
                    startActivity(dpm);
                    handleItemAlreadyPuchase(list);
                }


                else{
                    Toast.makeText(this, "Satılan Böyle bir Ürün yok" , Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            Toast.makeText(this, "Zaten iteme sahipsin", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupBillingClient() {
        listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    Toast.makeText(Daily_Coupon.this, "Consume Ok!", Toast.LENGTH_SHORT).show();
                    Log.d("bune",s);
                }
            }
        };
    }


    @Override
    protected void onStop() {
        super.onStop();

        // The absolute end time is saved along with the other values, so onStart can work out how
        // much time passed while the activity was stopped.
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs.edit();
        editor1.putLong("startTimeInMillis", mStartTimeInMillis);
        editor1.putLong("millisLeft", mTimeLeftInMillis);
        editor1.putBoolean("timerRunning", mTimerRunning);
        editor1.putLong("endTime", mEndTime);

        editor1.apply();

        if (mCountDownTimer != null) {
            // Cancelled so the timer does not tick while the activity is stopped; onStart restarts
            // it from the saved deadline.
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);

        // When nothing is saved, the length defaults to 600000 ms (ten minutes), and the time left
        // defaults to that length.
        mStartTimeInMillis = prefs.getLong("startTimeInMillis", 600000);
        mTimeLeftInMillis = prefs.getLong("millisLeft", mStartTimeInMillis);
        mTimerRunning = prefs.getBoolean("timerRunning", false);

        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = prefs.getLong("endTime", 0);
            // Recomputes the remaining time from the saved deadline. For example, a deadline five
            // minutes away at onStop and a return two minutes later leave 180000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            // A deadline that passed while the activity was stopped ends the timer without calling
            // onFinish, so the unlock flags are not cleared on this path.
            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = 0;
                mTimerRunning = false;
                updateCountDownText();
            } else {
                startTimer();
            }
        }
    }

    /**
     * Splits the remaining time into fields and only logs the result. For example, 31,200,000 ms
     * is 31200 s, which gives 8 hours, 2400 / 60 = 40 minutes and 0 seconds, logged as 8:40:00;
     * under an hour, the hour field is left out.
     */
    private void updateCountDownText() {
        int hours = (int) (mTimeLeftInMillis / 1000) / 3600;
        int minutes = (int) (mTimeLeftInMillis / 1000 % 3600) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted;
        if (hours > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d", minutes, seconds);
        }
        Log.d("kalan süre:",timeLeftFormatted);
    }

    private void startTimer() {
        // Any running timer is cancelled first, so repeated taps leave only one countdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The deadline is fixed here from the current time, so onStop can save it and onStart can
        // resume from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

        // Ticks once a second, keeping mTimeLeftInMillis current for onStop to save.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;


                // Clearing both flags makes buyProduct launch the purchase flow again for either
                // product.
                editor.putBoolean("satin",false);
                editor.putBoolean("satinfo",false);
                editor.apply();

            }
        }.start();

        mTimerRunning = true;
    }

    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;

    }

    /**
     * Sets the full length and resets the remaining time to it; the countdown does not start until
     * startTimer is called.
     */
    private void setTime(long milliseconds) {
        mStartTimeInMillis = milliseconds;
        resetTimer();
    }

    private void resetTimer() {
        mTimeLeftInMillis = mStartTimeInMillis;
        updateCountDownText();
    }


}
