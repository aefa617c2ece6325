/*
 * Lists past translations from the History table and lets the user share or delete each entry,
 * with banner and interstitial ads around the list. onCreate makes sure the bundled database has
 * been copied, reads every row through the helper and binds a copied list to the ListView. A
 * delete looks up the row's id by its text, shows a toast, removes the row and restarts this
 * screen to reload the list. The interstitial loaded in onCreate is shown, when ready, after back,
 * share and delete.
 */
package com.rennetro.gujratitranslator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Ak_Infotech_HistoryActivity extends Activity {
	private HistoryAdapter Adapter;
	ImageView btnBack;
	ListView lv1;
	Ak_Infotech_History Hist;
	ArrayList<Ak_Infotech_History> History_arr, array_list;
	public ArrayList<Ak_Infotech_History> str = new ArrayList<Ak_Infotech_History>();
	Ak_Infotech_DBHelper dbHelper;
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.ak_infotech_activity_history);

		// The ad is loaded once per screen instance; because a delete restarts the screen, each
		// restart starts a new load.
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adEntryRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adEntryRequest);

		AdView banAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest);

		lv1 = findViewById(R.id.lvData);
		btnBack = findViewById(R.id.btnBack);

		dbHelper = new Ak_Infotech_DBHelper(this);
		// The open-and-close only triggers the first-run copy from assets, so that getHistory
		// finds the table.
		dbHelper.openDataBase().close();
		array_list = dbHelper.getHistory();
		displayResultList();
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

	}

	private void displayResultList() {

		Adapter = new HistoryAdapter(this, getHistoryList());
		lv1.setAdapter(Adapter);

	}

	/**
	 * Copies each loaded entry into a new object from its id and name; the adapter keeps this
	 * list, so later changes to array_list do not reach the screen.
	 */
	private ArrayList<Ak_Infotech_History> getHistoryList() {
		History_arr = new ArrayList<Ak_Infotech_History>();

		for (int pos = 0; pos < array_list.size(); pos++) {

			Hist = new Ak_Infotech_History(array_list.get(pos).getId(),
					array_list.get(pos).getName());
			History_arr.add(Hist);
		}
		return History_arr;
	}

	public class HistoryAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater = null;
		Activity activity;
		public List<Ak_Infotech_History> HistoryList;
		private Ak_Infotech_History item;

		public HistoryAdapter(Activity a,
				ArrayList<Ak_Infotech_History> HistoryList) {
			activity = a;
			this.HistoryList = HistoryList;
			this.inflater = activity.getLayoutInflater();

		}

		public int getCount() {

			return HistoryList.size();
		}

		/**
		 * Returns the position rather than the entry, so callers of getItem get an Integer, not a
		 * history item.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Holds a row's child views in the row's tag so that recycled rows skip the lookups.
		 */
		public class ViewHolder {
			TextView textItem;
			ImageView imgShare, imgDelete;
			RelativeLayout rl;

		}

		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when there is nothing to recycle; otherwise the cached holder
			// is reused and only the text and listeners are refreshed.
			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.ak_infotech_listhistory,
						parent, false);
				holder.rl = view.findViewById(R.id.rl);
				holder.textItem = view.findViewById(R.id.txtitem);
				holder.imgShare = view.findViewById(R.id.imgShare);
				holder.imgDelete = view.findViewById(R.id.imgDelete);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Listeners below capture the final position, so each bind replaces them to match the
			// entry the row now shows.
			item = HistoryList.get(position);
			holder.textItem.setTag(position);
			holder.textItem.setText(item.getName());

			holder.imgShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = HistoryList.get(position).getName();
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent,
							"Share via"));
					if (entryInterstitialAd.isLoaded()) {
						entryInterstitialAd.show();
					}
				}
			});

			holder.imgDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The lookup goes by text, so with duplicate history texts the first row the
					// query returns is the one deleted, whichever entry was tapped.
					String id = dbHelper.getIDHistory(HistoryList
							.get(position).getName());
					// Joins the looked-up id directly to the text, so a lookup that finds nothing
					// shows the text alone.
					Toast.makeText(getApplicationContext(),
							id + HistoryList.get(position).getName(), Toast.LENGTH_LONG)
							.show();
					dbHelper.removeHistory(id);
					// Relaunching this screen and finishing the current one rebuilds the list from
					// the database without the removed row.
					Intent i = new Intent(Ak_Infotech_HistoryActivity.this,
							Ak_Infotech_HistoryActivity.class);
					startActivity(i);
					finish();
					if (entryInterstitialAd.isLoaded()) {
						entryInterstitialAd.show();
					}
				}
			});

			return view;
		}

	}

	@Override
	public void onBackPressed() {
		// Here the ad is shown before the default back handling finishes the screen; the
		// favourites screen finishes first.
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
		super.onBackPressed();
	}
}
