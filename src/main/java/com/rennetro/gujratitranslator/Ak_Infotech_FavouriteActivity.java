/*
 * Lists the saved favourite texts and lets the user share or delete each one, with banner and
 * interstitial ads around the list. onCreate makes sure the bundled database has been copied,
 * reads the Favourite table through the helper and binds a copy of the rows to the list. Deleting
 * a row looks up its id by its text, removes it, then restarts this screen so the list is reloaded
 * from the database. The interstitial loaded in onCreate is shown, if ready, after back, share and
 * delete.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Ak_Infotech_FavouriteActivity extends Activity {
	private FavouriteAdapter Adapter;
	ImageView btnBack;
	ListView lv1;
	Ak_Infotech_Favourite Fav;
	ArrayList<Ak_Infotech_Favourite> Favourite_arr, array_list;
	public ArrayList<Ak_Infotech_Favourite> str = new ArrayList<Ak_Infotech_Favourite>();
	Ak_Infotech_DBHelper dbHelper;
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.ak_infotech_activity_favourite);

		// The ad is loaded once here and reused by every later action. Each action checks
		// isLoaded, so nothing is shown until the load has finished.
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adEntryRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adEntryRequest);

		AdView banAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest);

		lv1 = findViewById(R.id.lvFav);
		btnBack = findViewById(R.id.btnBack);

		dbHelper = new Ak_Infotech_DBHelper(this);
		// Opening and closing at once only forces the first-run copy from assets before
		// getFavourite reads the table.
		dbHelper.openDataBase().close();
		array_list = dbHelper.getFavourite();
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

		Adapter = new FavouriteAdapter(this, getFavouriteList());
		lv1.setAdapter(Adapter);

	}

	/**
	 * Builds a new entry from each loaded row's id and name, so the adapter holds this copy rather
	 * than array_list.
	 */
	private ArrayList<Ak_Infotech_Favourite> getFavouriteList() {
		Favourite_arr = new ArrayList<Ak_Infotech_Favourite>();

		for (int pos = 0; pos < array_list.size(); pos++) {

			Fav = new Ak_Infotech_Favourite(array_list.get(pos).getId(),
					array_list.get(pos).getName());
			Favourite_arr.add(Fav);
		}
		return Favourite_arr;
	}

	public class FavouriteAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater = null;
		Activity activity;
		public List<Ak_Infotech_Favourite> FavouriteList;
		private Ak_Infotech_Favourite item;

		public FavouriteAdapter(Activity a,
				ArrayList<Ak_Infotech_Favourite> FavList) {
			activity = a;
			FavouriteList = FavList;
			this.inflater = activity.getLayoutInflater();

		}

		public int getCount() {

			return FavouriteList.size();
		}

		/**
		 * Returns the position rather than the entry; getView reads entries straight from
		 * FavouriteList.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Keeps a row's child views in the row's tag, so a recycled row skips the findViewById
		 * lookups.
		 */
		public class ViewHolder {
			TextView textItem;
			ImageView imgShare, imgDelete;
			RelativeLayout rl;

		}

		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// A null view means there is no row to recycle, so a new row is inflated from the row
			// layout the history screen also uses.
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

			// The listeners are set again on every bind, so a recycled row always acts on the
			// position it now shows.
			item = FavouriteList.get(position);
			holder.textItem.setTag(position);
			holder.textItem.setText(item.getName());

			holder.imgShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = FavouriteList.get(position).getName();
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
					// The row is matched by its text, not its id. When two favourites hold the
					// same text, the first one the query returns is removed.
					String id = dbHelper.getIDFavourite(FavouriteList.get(
							position).getName());
					dbHelper.removeFavourite(id);
					// Starting a fresh copy of this screen and finishing this one reloads the list
					// without the deleted row.
					Intent i = new Intent(Ak_Infotech_FavouriteActivity.this,
							Ak_Infotech_FavouriteActivity.class);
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
		// The back press finishes the screen first, and then the ad shows if it is loaded; the
		// history screen does these steps in the other order.
		super.onBackPressed();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
