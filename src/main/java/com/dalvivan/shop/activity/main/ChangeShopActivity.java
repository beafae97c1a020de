/*
 * Edits the merchant's shop profile. initData fetches the shop record and fills the form, then
 * loads the industry list so the current industry name can be shown; the picker changes the chosen
 * industry ID. A logo can be picked from the gallery or camera, previewed, or removed again to
 * fall back to the server logo. Saving checks the industry and discount and shows a progress
 * dialog. If a new logo was picked it is uploaded first; then industry, specialties, logo,
 * description and discount are sent, and on success the profile is reloaded from the server.
 */
package com.dalvivan.shop.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.DestryBean;
import com.dalvivan.shop.bean.ShopBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户修改
 */
public class ChangeShopActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.shop_name)
    EditText mShopName;
    @BindView(R.id.shop_logo)
    ImageView mShopLogo;
    @BindView(R.id.shop_hangye)
    TextView mShopHangye;
    @BindView(R.id.shop_lxr)
    EditText mShopLxr;
    @BindView(R.id.shop_phone)
    EditText mShopPhone;
    @BindView(R.id.shop_edt1)
    EditText mShopEdt1;
    @BindView(R.id.shop_edt2)
    EditText mShopEdt2;
    @BindView(R.id.shop_edt3)
    EditText mShopEdt3;
    @BindView(R.id.shop_ads)
    TextView mShopAds;
    @BindView(R.id.shop_content)
    EditText mShopContent;
    @BindView(R.id.free_doorhead_img_del)
    LinearLayout mFreeDoorheadImgDel;
    @BindView(R.id.shop_zk)
    EditText mShopZk;
    @BindView(R.id.shop_ok)
    Button mShopOk;
    @BindView(R.id.shop_logo_num)
    TextView mShopLogoNum;
    /**
     * Parallel lists from the industry request: entry i of mOptionsItems is the name of entry i of
     * mRows. Both stay null until that request succeeds.
     */
    private List<DestryBean.RowsBean> mRows;
    private List<String> mOptionsItems;
    /**
     * Holds the logo picked locally, at most one item. An empty list means the server logo is
     * kept.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private KProgressHUD mHud;
    /**
     * ImgUrl is the logo path as the server returned it, discount is the text sent on save, and
     * iId is the selected industry ID.
     */
    private String ImgUrl,discount,iId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_changeshop;
    }

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.shop_title));
    }

    @Override
    protected void initData() {
       APPGetShopInfo();
    }

    private void APPGetShopInfo() {
        new MainBill().APPGetShopInfo(this, new AcctionEx<ShopBean, String>() {
            @Override
            public void ok(ShopBean shopBean) {
                List<ShopBean.RowsBean> rows = shopBean.getRows();
                // Expects the response to hold at least one row and reads only the first.
                ShopBean.RowsBean rowsBean = rows.get(0);
                mShopName.setText(rowsBean.getName());
                mShopAds.setText(rowsBean.getAddress());
                mShopContent.setText(rowsBean.getRemark());
                String specialty = rowsBean.getSpecialty();
                // The boxes are cleared first so a reload with fewer specialties leaves no stale
                // text. For example, "tea,cake,bread,soup" fills the three boxes with tea, cake
                // and bread; the extra item is dropped.
                mShopEdt1.setText("");
                mShopEdt2.setText("");
                mShopEdt3.setText("");
                if (!TextUtils.isEmpty(specialty)){
                    String[] split = specialty.split(",");
                    int i = 0;
                    for (String spec : split) {
                        if (i==0){
                            mShopEdt1.setText(spec);
                        }
                        if (i==1){
                            mShopEdt2.setText(spec);
                        }
                        if (i==2){
                            mShopEdt3.setText(spec);
                        }
                        i++;
                    }
                }

                String url = "";
                ImgUrl=rowsBean.getImgUrl();
                // A path that is empty or already contains "http" is used as it is. Otherwise the
                // host string is prefixed, so "logo/a.png" becomes host + "logo/a.png".
                if (TextUtils.isEmpty(ImgUrl) || ImgUrl.contains("http")) {
                    url = rowsBean.getImgUrl();
                } else {
                    url = getString(R.string.host).concat(rowsBean.getImgUrl());
                }
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(ChangeShopActivity.this).load(url).into(mShopLogo);
                    // The counter next to the logo shows 1 when an image exists and 0 when it does
                    // not.
                    mShopLogoNum.setText("1");
                } else {
                    mShopLogoNum.setText("0");
                }
                mShopLxr.setText(rowsBean.getContactName());
                mShopPhone.setText(rowsBean.getContactWay());
                mShopZk.setText(rowsBean.getDiscount());
                // The industry list is requested only after iId is set, because its callback
                // matches each row against iId to show the current industry name.
                iId = rowsBean.getIId();
                MallIndustryAll();

            }

            @Override
            public void err(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @OnClick({R.id.title_return, R.id.free_doorhead_img_del, R.id.shop_hangye_ll, R.id.shop_logo, R.id.shop_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.free_doorhead_img_del:
                // Drops the local pick and shows the server logo again, or the placeholder and a
                // count of 0 when the shop has no logo. remove(0) needs a pick to exist;
                // onActivityResult makes this button visible after a pick.
                mFreeDoorheadImgDel.setVisibility(View.GONE);
                selectList.remove(0);
               if (!TextUtils.isEmpty(ImgUrl)){
                   String url="";
                   if (ImgUrl.contains("http")){
                       url=ImgUrl;
                   }else {
                       url=getString(R.string.host).concat(ImgUrl);
                   }
                   Glide.with(this).load(url).into(mShopLogo);
               }else {
                   mShopLogo.setImageResource(R.mipmap.photo);
                   mShopLogoNum.setText("0");
               }
                break;
            case R.id.title_return:
                finish();
                break;
            // Uses the industry lists from MallIndustryAll, which are null until that request has
            // succeeded.
            case R.id.shop_hangye_ll:
                selectTitle(mRows, mOptionsItems);
                break;
            case R.id.shop_logo:
                // With a pick present, tapping the logo previews it (images only) instead of
                // opening the gallery. To choose a different logo, the current pick must be
                // deleted first.
                if (selectList.size() > 0){
                    if (PictureMimeType.pictureToVideo(selectList.get(0).getPictureType()) == PictureConfig.TYPE_IMAGE) {
                        PictureSelector.create(this).themeStyle(R.style.picture_QQ_style).openExternalPreview(0, selectList);
                    }
                }else {
                    selectPicture();
                }
                break;
            case R.id.shop_ok:
                // iId comes from the loaded record or from the picker, so saving is refused until
                // an industry is known.
                if (TextUtils.isEmpty(iId)){
                    showToast(getString(R.string.hangyehint));
                    return;
                }
                String edt1 = mShopEdt1.getText().toString();
                String edt2 = mShopEdt2.getText().toString();
                String edt3 = mShopEdt3.getText().toString();
                // Non-empty specialties are joined with commas. For example, "tea", an empty
                // second box and "cake" give "tea,cake".
                StringBuilder specialtys=new StringBuilder();
                if (!TextUtils.isEmpty(edt1)){
                    specialtys.append(edt1);
                }
                if (!TextUtils.isEmpty(edt2)){
                    specialtys.append( "," + edt2);
                }
                if (!TextUtils.isEmpty(edt3)){
                    specialtys.append( "," + edt3);
                }
                String remark="";
                if (!TextUtils.isEmpty(mShopContent.getText().toString())){
                    remark = mShopContent.getText().toString();
                }
                String specialty="";
                if (!TextUtils.isEmpty(specialtys.toString())){
                    specialty=specialtys.toString();
                }
                // The discount must parse as a number above 0 and no more than 10. "8.5" passes
                // and is sent exactly as typed, while 0 or 12 are rejected. An empty box sends
                // "10".
                if (!TextUtils.isEmpty(mShopZk.getText().toString())){
                    Double ds=Double.valueOf(mShopZk.getText().toString());
                    if (ds==0||ds>10){
                        showToast(getString(R.string.shop_zhekou));
                        return;
                    }
                    discount = mShopZk.getText().toString();
                }else {
                    discount="10";
                }
                // The dialog is shown and the button disabled until the request ends. Each request
                // path below finishes in a dismiss and re-enable, either directly or through
                // APPSetShopInfo.
                mHud = KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f);
                mHud.show();
                mShopOk.setClickable(false);
                if (selectList.size() > 0){
                    // remark and specialty are reassigned above, so copies are taken for use
                    // inside the callback.
                    final String lastRemark = remark;
                    String lastspecialty = specialty;
                    new MainBill().UploadServlet(this, selectList, new AcctionEx<List<String>, String>() {
                        @Override
                        public void ok(List<String> strings) {
                            // The first URL returned by the upload becomes the logo path sent to
                            // the server.
                            String logoUrl = strings.get(0);
                            APPSetShopInfo(lastspecialty,logoUrl,lastRemark);
                        }

                        @Override
                        public void err(String errorMsg) {
                            mHud.dismiss();
                            mShopOk.setClickable(true);
                            showToast(errorMsg);
                        }
                    });
                }else {
                   // Without a new pick, the logo path loaded from the server is sent back
                   // unchanged.
                   APPSetShopInfo(specialty,ImgUrl,remark);
                }

                break;
        }
    }

    /**
     * The ImgUrl parameter hides the field of the same name. iId and discount are read from fields
     * set earlier.
     */
    private void APPSetShopInfo(String specialty,String ImgUrl,String remark) {
        new MainBill().APPSetShopInfo(this, iId, specialty,ImgUrl, remark, discount, new AcctionEx<String, String>() {
            @Override
            public void ok(String s) {
                mHud.dismiss();
                mShopOk.setClickable(true);
                showToast(getString(R.string.change_success));
                // Clearing the pick lets the next logo tap open the gallery again. The reload that
                // follows then shows the saved logo and form as the server returns them.
                if (selectList.size() > 0){
                    selectList.clear();
                    mFreeDoorheadImgDel.setVisibility(View.GONE);
                }
                APPGetShopInfo();
                successupdate();
            }

            @Override
            public void err(String errorMsg) {
                mHud.dismiss();
                mShopOk.setClickable(true);
                showToast(errorMsg);
            }
        });
    }

    private void MallIndustryAll() {
        new MainBill().MallIndustryAll(this, new AcctionEx<DestryBean, String>() {
            @Override
            public void ok(DestryBean destryBean) {
                mRows = destryBean.getRows();
                // The list is rebuilt on every call, so each reload replaces the picker entries.
                // The current industry name is taken from the row whose ID matches iId.
                mOptionsItems = new ArrayList<>();
                for (DestryBean.RowsBean rowsBean : mRows) {
                    mOptionsItems.add(rowsBean.getName());
                    if (iId.equals(rowsBean.getIId())){
                        mShopHangye.setText(rowsBean.getName());
                    }
                }

            }

            @Override
            public void err(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void selectTitle(List<DestryBean.RowsBean> result, List<String> mOptionsItems) {
        // options1 indexes both lists, so the shown name and the stored ID come from the same row.
        OptionsPickerView build = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            String s = mOptionsItems.get(options1);
            iId=result.get(options1).getIId();
            mShopHangye.setText(s);
        }).build();
        build.setPicker(mOptionsItems);
        build.show();
    }
    private void selectPicture() {
        // Opens the gallery for a single image, with the camera allowed and cropping and
        // compression turned off. The result comes back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .hideBottomControls(false)
                .isGif(false)
                .previewEggs(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on a null intent, leaving the current pick unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the pick list with the result and uses its first item. The path chosen
            // prefers a compressed file, then a cropped one, then the original; with crop and
            // compression off in selectPicture, its picks use the original.
            selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // 加载图片
            Glide.with(this).load(path).apply(options).into(mShopLogo);
            // Shows the delete button and a count of 1 once a local image is in place.
            mFreeDoorheadImgDel.setVisibility(View.VISIBLE);
            mShopLogoNum.setText("1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
