/*
 * Public-field holders for a campaign response: a ResponseHeader plus a body carrying a campaign
 * list, a single campaign and a last-updated timestamp.
 */
package app.ads;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

import app.model.ResponseHeader;

import java.util.ArrayList;

public class CampaignResponse {
	public ResponseHeader header;
	public CampaignBody body;

	public static class CampaignBody {
		public ArrayList<Campaign> campaigns;
		public long last_updated_timestamp;
		public Campaign campaign;
	}

	/**
	 * Extends the data-binding BaseObservable and keeps a Bitmap image beside its image_url
	 * string.
	 */
	public static class Campaign extends BaseObservable {
		public long clipping__left;
		public long clipping__top;
		public long clipping__right;
		public long clipping__bottom;
		public String id;
		public String title;
		public String image_url;
		public String site_name;
		public String url;
		public String free_area;
		public String created_at;
		public String updated_at;
		public Bitmap image;
	}
}
