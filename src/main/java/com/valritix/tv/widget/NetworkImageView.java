/*
 * An image view that shows a network-status icon, chosen from the type and availability of the
 * active connection. It redraws the icon whenever the system broadcasts a connectivity change. The
 * receiver is registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so
 * updates happen only while the view is attached. The icon is also set once right after
 * registration, so it is correct before any broadcast arrives.
 */
package com.valritix.tv.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;

import com.valritix.tv.R;

public class NetworkImageView extends PercentImageView {


    /**
     * Ignores any intent whose action is not CONNECTIVITY_ACTION.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                updateNetworkIcon();
            }
        }
    };

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //连接是否稳定未判断
    private void updateNetworkIcon() {
        // A missing network, or one that is neither connected nor connecting, gets the wifi
        // no-internet icon. So does any connected type other than wifi, ethernet or mobile. For
        // those three types, isAvailable picks between the normal icon and the no-internet icon.
        final ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        final boolean isConnected = activeInfo != null && activeInfo.isConnectedOrConnecting();
        if (isConnected) {
            int netType =  activeInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                if (activeInfo.isAvailable()) {
                    setImageResource(R.drawable.ic_signal_wifi);
                } else {
                    setImageResource(R.drawable.ic_signal_wifi_connected_no_internet);
                }
            } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                if (activeInfo.isAvailable()) {
                    setImageResource(R.drawable.ic_signal_ethernet);
                } else {
                    setImageResource(R.drawable.ic_signal_ethernet_connected_no_internet);
                }
            } else if (netType ==  ConnectivityManager.TYPE_MOBILE) {
                if (activeInfo.isAvailable()) {
                    setImageResource(R.drawable.ic_signal_cellular);
                } else {
                    setImageResource(R.drawable.ic_signal_cellular_connected_no_internet);
                }
            } else {
                setImageResource(R.drawable.ic_signal_wifi_connected_no_internet);
            }
        } else {
            setImageResource(R.drawable.ic_signal_wifi_connected_no_internet);
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // A null permission asks nothing of the sender, and a null handler runs onReceive on the
        // main thread, where setImageResource may be called.
        getContext().registerReceiver(networkReceiver, intentFilter, null, null);
        updateNetworkIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Must match the registration in onAttachedToWindow, since unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        getContext().unregisterReceiver(networkReceiver);
    }


}
