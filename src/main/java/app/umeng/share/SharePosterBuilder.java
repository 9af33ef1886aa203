/*
 * Assembles a share poster from a template layout and renders it to a Bitmap. The constructor
 * inflates the template once. Chained setters then fill the nickname, inflate the optional bottom
 * stub and one content stub chosen by mode, and store the QR code URL and callback. loadQrCode
 * must come last: it loads the QR image into the template with Glide, then snapshots the whole
 * view and hands the bitmap to the callback. Nothing is rendered when no callback is set.
 */
package app.umeng.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralrobex.lib_um.R;

import app.net.ToastUtils;
import app.base.util.ViewUtil;
import com.bumptech.glide.Glide;

public class SharePosterBuilder {

  public Context context;
  public View contentView;
  public String qrCodeUrl;
  public BitmapCallback listener;
  /**
   * Modes pick which content ViewStub setContent inflates; only MODE_WITHDRAW colours part of the
   * text.
   */
  public static final int MODE_WITHDRAW = 0;
  public static final int MODE_INVITE = 1;
  public static final int MODE_CANT_EXCHANGE = 2;
  public static final int MODE_EXCHANGE = 3;

  public static SharePosterBuilder create(Context context) {
    return new SharePosterBuilder(context);
  }

  public SharePosterBuilder(Context context) {
    this.context = context;
    initView();
  }

  /**
   * Inflated with no parent, so the poster is built detached from any window.
   */
  private void initView() {
    contentView = View.inflate(context, R.layout.layout_share_template, null);
  }

  public SharePosterBuilder showBottom(boolean show) {
    // A ViewStub inflates only once and is then removed from the layout, so call this with true at
    // most once; a second lookup finds no stub.
    if (show) {
      ViewStub bottomStub = contentView.findViewById(R.id.vs_bottom);
      bottomStub.inflate();
    }
    return this;
  }

  public SharePosterBuilder setNickname(String name) {
    TextView tvNickname = contentView.findViewById(R.id.tv_nick);
    tvNickname.setText(name);
    return this;
  }

  public SharePosterBuilder setQrCodeUrl(String qrCodeUrl) {
    this.qrCodeUrl = qrCodeUrl;
    return this;
  }

  public void loadQrCode() {
    // Without a listener nothing is loaded, so setListener and setQrCodeUrl must be called before
    // this.
    if (listener != null) {
      ImageView ivCode = contentView.findViewById(R.id.iv_qr_code);
      Glide.with(context).load(qrCodeUrl).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          // The drawable is pushed into the target by hand so the ImageView shows it before the
          // snapshot; returning true then stops Glide from setting it again.
          target.onResourceReady(resource, null);
          Bitmap bitmap = ViewUtil.toBitmap(contentView);//存入bitmap
          listener.onBitmapReady(bitmap);
          return true;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          ToastUtils.show(context.getString(R.string.net_error));
          // Returning false lets Glide apply its normal failure handling; the callback is not
          // invoked, so the caller gets no bitmap.
          return false;
        }
      }).into(ivCode);
    }
  }


  public SharePosterBuilder setListener(BitmapCallback listener) {
    this.listener = listener;
    return this;
  }

  public SharePosterBuilder setContent(int type, String msg) {
    ViewStub viewStub = null;
    switch (type) {
      case MODE_WITHDRAW:
        String prefix = context.getString(R.string.i_withdraw_);
        SpannableString spannableString = new SpannableString(prefix + msg);
        // Only the msg part is coloured: with a 4-character prefix and msg "10.00", the span runs
        // from 4 to 9.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5B21")),
            prefix.length(),
            prefix.length() + msg.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewStub = contentView.findViewById(R.id.vs_content_withdraw);
        // Null once this stub has been inflated, so a repeat call for the same mode does nothing.
        if (viewStub != null) {
          View contentLayout = viewStub.inflate();
          TextView tvText = contentLayout.findViewById(R.id.tv_text);
          tvText.setText(spannableString);
        }
        // Returns early so the shared block below neither inflates the same stub a second time nor
        // replaces the styled text with plain msg.
        return this;
      case MODE_INVITE:
        viewStub = contentView.findViewById(R.id.vs_content_invite);
        break;
      case MODE_CANT_EXCHANGE:
        viewStub = contentView.findViewById(R.id.vs_content_cant_exchange);
        break;
      case MODE_EXCHANGE:
        viewStub = contentView.findViewById(R.id.vs_content_exchange);
        break;
    }
    // An unknown type leaves viewStub null, so nothing is inflated and the builder is returned
    // unchanged.
    if (viewStub != null) {
      View contentLayout = viewStub.inflate();
      TextView tvText = contentLayout.findViewById(R.id.tv_text);
      tvText.setText(msg);
    }
    return this;
  }

  public interface BitmapCallback {
    public void onBitmapReady(Bitmap bitmap);
  }

  /**
   * Static accessors for fields that are also public.
   */
  public static View getContentView(SharePosterBuilder builder) {
    return builder.contentView;
  }

  public static BitmapCallback getListener(SharePosterBuilder builder) {
    return builder.listener;
  }

  public static Context getContext(SharePosterBuilder builder) {
    return builder.context;
  }

}
