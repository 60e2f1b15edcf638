/*
 * Binds subscription SkuDetails to rows that show each title and price, and turns a tap on a row
 * into a billing flow on the client it was given. The subscription screen builds the adapter after
 * a successful details query and passes in both the context and the client. The purchase outcome
 * does not come back here. It goes to whichever PurchasesUpdatedListener that client was built
 * with.
 */
package com.ixravia.superbet.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.ixravia.superbet.R;

import java.util.List;

/**
 * A row per subscription package; a tap starts its purchase from the screen that lists it.
 */
public class MyProductAdapter extends RecyclerView.Adapter<MyProductAdapter.MyViewHolder> {

    /**
     * Must be an Activity, because a tap casts it to launch the billing flow; it is also used to
     * inflate the rows.
     */
    Context context;
    List<SkuDetails> skuDetailsList;
    BillingClient billingClient;

    /**
     * The list is kept by reference; nothing in this adapter adds to it or removes from it.
     */
    public MyProductAdapter(Context context, List<SkuDetails> skuDetailsList, BillingClient billingClient) {
        this.context = context;
        this.skuDetailsList = skuDetailsList;
        this.billingClient = billingClient;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The click listener is set again on every bind because holders are reused, so the
        // captured skuDetails always belongs to the item now shown in that row.
        final SkuDetails skuDetails = skuDetailsList.get(position);
        holder.name.setText(skuDetails.getTitle());
        holder.price.setText(skuDetails.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow((Activity) context, billingFlowParams);
            }
        });
    }

    @Override
    public int getItemCount() {
        return skuDetailsList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.product_name);
            price = itemView.findViewById(R.id.product_price);
        }
    }
}
