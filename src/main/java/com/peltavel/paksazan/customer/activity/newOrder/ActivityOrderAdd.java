/*
 * Lets the user pick and crop a prescription image, choose an order type, and submit a new
 * medicine request. The image passes through three fields: imageUri (the cropped file, the only
 * part kept across recreation), bitmap (loaded from that URI by Glide), and imageUrl (the string
 * that encodeBase64Png builds from the bitmap, filled later). onViewClicked submits using the most
 * prepared of these and builds any missing step first. showProgress sets busy to block repeat
 * submits, and onPlaceOrderEvent clears it through showRegisterButton. A buy-status reply leads on
 * to choosing an address for the new order.
 */
package com.peltavel.paksazan.customer.activity.newOrder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.address.myAddress.ActivityMyAddress;
import com.peltavel.paksazan.customer.activity.address.myAddress.AdapterMyAddress;
import com.peltavel.paksazan.customer.activity.fullscreenPhoto.ActivityFullscreenPhoto;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderResponse;
import com.peltavel.paksazan.customer.data.order.OrderResponseData;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.image.BaseActivity;
import app.data.response.OrderEvent;

import app.network.callback.ApiClient;
import app.network.callback.OrderCallback;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityOrderAdd extends BaseActivity {
    public TextView mTvDescription;
    public RadioGroup mRadioGroupOrderType;
    public ImageView mImgPlaceholder;
    public ImageView mImgPrescribe;
    public TextView mTvRegisterButtonText;
    public ProgressBar mProgressbar;


    /**
     * Sent with the request's OrderCallback and compared with each OrderEvent's label. Events
     * carrying any other label are ignored here.
     */
    public String tag = "ActivityOrderAdd";
    /**
     * URI of the last successful crop. It is shown full screen, saved in onSaveInstanceState, and
     * used to reload the bitmap if none is ready at submit.
     */
    public Uri imageUri;
    public UserAccountJM userAccount;
    /**
     * True from showProgress until showRegisterButton. While set, the submit button only shows a
     * wait message.
     */
    public boolean busy;
    public Bitmap bitmap;
    /**
     * The encoded image, or null while encoding is pending. It is reset to null whenever a new
     * crop arrives.
     */
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        // The spinner's drawable is tinted white, because the spinner takes the register text's
        // place on the button while a request runs.
        mProgressbar.setIndeterminateDrawable(
                AppUtils.tintDrawable(mProgressbar.getIndeterminateDrawable(),
                        ContextCompat.getColor(this, android.R.color.white)
                )
        );
        // The account is read once here, and its token is used for the submit request.
        userAccount=SPrefs.getInstance(this).getUserAccount();

        mRadioGroupOrderType.setOnCheckedChangeListener(new OrderTypeChangeListener(this));

        if(savedInstanceState!=null){
            // The saved id is checked before updateDescription runs below, so the description
            // matches the restored choice.
            mRadioGroupOrderType.check(savedInstanceState.getInt("selectedRadio"));

            String uriString = savedInstanceState.getString("bitmap_uri");
            // Only the URI survives recreation; bitmap and imageUrl start null again, so a submit
            // after rotation goes through the URI path in onViewClicked.
            if(uriString!=null && !uriString.isEmpty()){
                imageUri=Uri.parse(uriString);
                AppUtils.glideWith(this)
                        .asBitmap()
                        .load(imageUri)
                        .into(new PrescriptionImageTarget(this));
            }

            Log.d("SaveInstanceState --> ",  "Called");
        }

        updateDescription();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(OrderEvent event){
        // Only events whose label matches this screen's tag are handled.
        if(!event.label.equals(tag))
            return;

        // -200 and -100 are reported as internet errors, while ApiStatus.ERROR_CODE and 404 are
        // reported as server errors.
        switch (event.resolveStatusCode()){
            case -200:
            case -100:{
                Toast.makeText(this,R.string.msg_error_internet,Toast.LENGTH_SHORT).show();
            }break;

            case ApiStatus.ERROR_CODE:
            case 404:{
                Toast.makeText(this,R.string.msg_error_server,Toast.LENGTH_SHORT).show();
            }break;

            case 200:{
                // For a buy status, the address screen opens in order-address mode with the new
                // order's id, and this screen finishes. Any other status shows the server's
                // message, and OK closes the screen.
                if(event.getData().getStatus()==OrderResponse.STATUS_RESULT_BUY){
                    Intent intent=new Intent(this, ActivityMyAddress.class);
                    intent.putExtra("mode",AdapterMyAddress.EMode.SHOW_ADDRESS_FOR_ORDER);
                    intent.putExtra("order_id",event.getData().getOrderResponseData().getId());
                    startActivity(intent);
                    finish();
                }else{
                    String msg=event.getData().getMessage();
                    new AlertDialog.Builder(this)
                            .setMessage(msg)
                            .setPositiveButton(R.string.action_ok,(dialog, which) -> finish())
                            .show();
                }
            }break;
        }
        // The button is restored for every status, including unlisted ones, so busy never stays
        // set after a reply.
        showRegisterButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the crop screen. The output is scaled to fit within 800 by 800, so a 1600 by 1200 crop
     * comes back at 800 by 600, saved at compress quality 42 with guidelines on.
     */
    public void uploadPicClick() {
        CropImageOptions op=new CropImageOptions();
        op.outputRequestWidth=800;
        op.outputRequestHeight=800;
        op.outputRequestSizeOptions= CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        op.outputCompressQuality=42;
        op.cropMenuCropButtonTitle=getString(R.string.action_ok);
        op.guidelines= CropImageView.Guidelines.ON;
        op.validate();
        op.validate();
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        // With a null source URI, the crop screen first asks the user to pick an image.
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, null);

        // Set options to the intent
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, op);

        // Add the bundle to the intent
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);

        // Start the activity - we handle returning in onActivityResult
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    public void onClickPhoto() {
        // Nothing is shown until an image has been cropped.
        if(imageUri==null)
            return;
         Intent intent=new Intent(this, ActivityFullscreenPhoto.class);
         intent.putExtra("image_uri",imageUri.toString());
         startActivity(intent);
    }

    public void onViewClicked(View view) {
        if(busy)
            Toast.makeText(this,R.string.msg_wait,Toast.LENGTH_SHORT).show();
        else{
            // Neither the bitmap nor the encoding is ready, as after recreation or before Glide
            // finishes a new crop. The image is then loaded from imageUri, shown, encoded and
            // submitted in that order. Without a URI the user is asked to choose an image.
            if(bitmap==null && imageUrl==null){
                if(imageUri==null)
                    Toast.makeText(this,R.string.msg_choose_prescribe_image,Toast.LENGTH_SHORT).show();
                else{
                    AppUtils.glideWith(this)
                            .asBitmap()
                            .load(imageUri)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    bitmap = resource;
                                    mImgPrescribe.setImageBitmap(bitmap);
                                    mImgPlaceholder.setVisibility(View.GONE);
                                    mImgPrescribe.setVisibility(View.VISIBLE);
                                    // Progress is shown only once the bitmap is ready, so busy
                                    // stays false while Glide loads. A second tap in that window
                                    // starts another load.
                                    showProgress();
                                    AppUtils.encodeBase64Png(bitmap,imageUrl->submitOrder(imageUrl));
                                }
                            });
                }
            }else{
                // The finished encoding is preferred. If it is still null or empty, the bitmap is
                // encoded now and the result is submitted.
                showProgress();
                if(imageUrl!=null && !imageUrl.isEmpty())
                    submitOrder(imageUrl);
                else AppUtils.encodeBase64Png(bitmap,imageUrl -> submitOrder(imageUrl));
            }
        }

    }

    public void submitOrder(String imageUrl) {
        int selectedId = mRadioGroupOrderType.getCheckedRadioButtonId();
        // Nearest shops is the default and stays the choice when no radio is checked.
        // getCheckedRadioButtonId then returns -1, which matches neither other id.
        int orderType = OrderResponseData.ORDER_TYPE_NEAREST_SHOPS;
        if(selectedId!=R.id.add_order_radio_nearest){
            if(mRadioGroupOrderType.getCheckedRadioButtonId()==R.id.add_order_radio_favorite)
                orderType=OrderResponseData.ORDER_TYPE_FAVORITE_SHOPS;
            else if(mRadioGroupOrderType.getCheckedRadioButtonId()==R.id.add_order_radio_rare)
                orderType=OrderResponseData.ORDER_TYPE_RARE;
        }
        ApiClient apiClient = ApiClient.getInstance(this);
        // The request carries the token, the order type and the encoded image. The reply is tagged
        // so onPlaceOrderEvent can recognise it.
        apiClient.api.newMedicineRequest(userAccount.getToken(),
                        orderType,
                        imageUrl)
                .enqueue(new OrderCallback(apiClient, tag));
    }

    public void showProgress() {
        mTvRegisterButtonText.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        busy=true;
    }

    public void showRegisterButton() {
        mTvRegisterButtonText.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        busy=false;
    }

    /**
     * With no radio checked, no case matches and the description keeps its previous text.
     */
    public void updateDescription() {
        switch (mRadioGroupOrderType.getCheckedRadioButtonId()) {
            case R.id.add_order_radio_nearest:
                mTvDescription.setText(R.string.order_type_desc_nearest);
                break;
            case R.id.add_order_radio_rare:
                mTvDescription.setText(R.string.order_type_desc_rare);
                break;
            case R.id.add_order_radio_favorite:
                mTvDescription.setText(R.string.order_type_desc_favorite);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result =null;
            // The crop result travels as a parcelable extra, so with no data intent there is
            // nothing to read.
            if(data!=null)
                result=data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
            // A missing result (no data) is ignored.
            if (result == null)
                return;
            if (resultCode== RESULT_OK) {
                // The previous image's bitmap and encoding are dropped, so a submit before the new
                // one is ready encodes the new image from its URI.
                bitmap = null;
                imageUrl = null;
                // The image view is shown before Glide finishes, so it stays blank until
                // onResourceReady sets the bitmap.
                mImgPlaceholder.setVisibility(View.GONE);
                mImgPrescribe.setVisibility(View.VISIBLE);
                AppUtils.glideWith(this)
                        .asBitmap()
                        .load(result.getUri())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bitmap = resource;
                                mImgPrescribe.setImageBitmap(bitmap);
                                // The lambda's parameter hides the field, so the field is named
                                // through ActivityOrderAdd.this. Encoding runs in the background
                                // and fills imageUrl only when it completes.
                                AppUtils.encodeBase64Png(bitmap,imageUrl -> ActivityOrderAdd.this.imageUrl =imageUrl);
                            }
                        });
                // The URI is stored even while loading is still pending, so a submit in that gap
                // reloads the image through onViewClicked.
                imageUri = result.getUri();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, R.string.msg_error_unknown, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The checked id is saved even when it is -1, and restoring -1 with check clears the
        // group.
        outState.putInt("selectedRadio",mRadioGroupOrderType.getCheckedRadioButtonId());
        if(imageUri!=null)
            outState.putString("bitmap_uri", imageUri.toString());

        super.onSaveInstanceState(outState);
    }

}
