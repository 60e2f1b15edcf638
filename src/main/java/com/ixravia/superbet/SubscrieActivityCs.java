/*
 * Runs the same flow as the _fixed subscription screen, but for the ids 6_aylik_cs, 3_aylik_cs and
 * 1_aylik_cs, with correct_score_vip as the destination. A successful connection either hands
 * every cached subscription to handleItemAlreadyPuchase or shows the list and queries the
 * packages. Rows launch purchases whose results return through onPurchasesUpdated to the same
 * handler. An acknowledgement that answers OK opens correct_score_vip.
 */
package com.ixravia.superbet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixravia.superbet.Adapter.MyProductAdapter;
import com.ixravia.superbet.Utils.BillingClientSetup;

import java.util.Arrays;
import java.util.List;

public class SubscrieActivityCs extends AppCompatActivity implements PurchasesUpdatedListener {

    RecyclerView recyclerView;
    Button loadProduct;

    /**
     * This activity is the client's purchase listener, and the row adapter reuses this client, so
     * a tap on a row reports back to onPurchasesUpdated here.
     */
    BillingClient billingClient;
    TextView redirecting;

    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscrie);

        // The connection result comes back on the main thread after onCreate returns, so init has
        // already set the views that the result uses.
        setupBillingClient();

        init();


    }

    private void init() {

        Button btn = findViewById(R.id.angry_btn);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), information.class);
                startActivity(intent);
            }
        });


        redirecting = findViewById(R.id.redirecting);
        loadProduct = findViewById(R.id.btn_load_product);
        recyclerView = findViewById(R.id.recyler_product);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,layoutManager.getOrientation()));

    }

    private void loadAllSubscibePackage() {
        // Runs only on a connected client and otherwise just shows a toast; its callers are the
        // setup callback and the handler, both reached after an OK connection.
        if(billingClient.isReady()){
            // Ids that Play does not know are dropped from the answer, so the list can show fewer
            // than three rows.
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Arrays.asList("6_aylik_cs","3_aylik_cs","1_aylik_cs"))
                    .setType(BillingClient.SkuType.SUBS)
                    .build();

             billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                 @Override
                 public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                     if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                         // A successful answer sets a new adapter, which replaces any list shown
                         // before.
                         MyProductAdapter adapter = new MyProductAdapter(SubscrieActivityCs.this,list,billingClient);
                         recyclerView.setAdapter(adapter);
                     }else {
                         Toast.makeText(SubscrieActivityCs.this, "Error: "+billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                     }
                 }
             });
        }else {
            Toast.makeText(this, "Billing Client not ready", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupBillingClient() {
        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    Intent intent =new Intent(getApplicationContext(),correct_score_vip.class);
                    startActivity(intent);
                }
            }
        };


        billingClient = BillingClientSetup.getInstance(SubscrieActivityCs.this, this);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    Toast.makeText(SubscrieActivityCs.this, "Succest to connect Billing", Toast.LENGTH_SHORT).show();

                    // A synchronous, cached query covering all of the app's subscriptions,
                    // including the _fixed ones.
                    List<Purchase> purhcased = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();

                    // Any purchase sends the screen down the handler path without showing the
                    // list; an empty cache shows the list and loads the packages.
                    if (purhcased.size() >0){
                        redirecting.setVisibility(View.GONE);
                        for (Purchase item : purhcased){
                            handleItemAlreadyPuchase(item);
                        }
                    }
                    else{
                        recyclerView.setVisibility(View.VISIBLE);
                        redirecting.setVisibility(View.GONE);
                        loadAllSubscibePackage();
                    }
                }
                else{
                    Toast.makeText(SubscrieActivityCs.this, "Error code:"+billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(SubscrieActivityCs.this, "You Are Disconnect from Billing Servie", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void handleItemAlreadyPuchase(Purchase purchase) {
        // Only PURCHASED purchases lead anywhere; a pending one changes nothing on screen.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            // A purchase not yet acknowledged is acknowledged here, and the listener made in
            // setupBillingClient opens correct_score_vip on OK, whatever its id.
            if (!purchase.isAcknowledged()){
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);
            }
            else{
                // Example: an acknowledged 6_aylik_cs opens correct_score_vip and shows
                // redirecting in place of the list. An acknowledged 6_aylik_fixed instead loads
                // this screen's packages, once for each such purchase.
                if (purchase.getSku().equals("1_aylik_cs") || purchase.getSku().equals("6_aylik_cs")
                        || purchase.getSku().equals("3_aylik_cs")){
                    Intent intent = new Intent(getApplicationContext(),correct_score_vip.class);
                    startActivity(intent);

                    recyclerView.setVisibility(View.GONE);
                    redirecting.setVisibility(View.VISIBLE);
                }

                else{
                    loadAllSubscibePackage();
                }

                Log.d("reis",purchase.getSku());
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // New purchases take the same route as cached ones, so a fresh purchase is acknowledged
        // first and opens correct_score_vip from that answer.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
            for (Purchase purchase: list)
            {
                handleItemAlreadyPuchase(purchase);
            }
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED && list != null){
            // A cancel counts only with a non-null list; a cancel with a null list ends in the
            // error toast with its code.
            Toast.makeText(this, "User has been cancelled", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, "Error"+billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();

        }
    }
}
