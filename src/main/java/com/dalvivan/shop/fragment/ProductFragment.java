/*
 * Shows the store's products in a list that reloads on pull-down and loads 20 more rows per
 * pull-up, and opens one dialog both to add a product and to edit a tapped row. The page counter,
 * the chosen category id (classId), the picked image list and the dialog's image view are fields
 * shared between the list callbacks, the dialog, the category picker and onActivityResult. Saving
 * checks the form, uploads a newly picked image first when there is one, then saves the product
 * and refreshes the list. Dismissing the dialog clears the category id and the picked images, so
 * the next dialog starts empty.
 */
package com.dalvivan.shop.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvivan.shop.BaseFragment;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.ProductAdapter;
import com.dalvivan.shop.bean.GetProByClassBean;
import com.dalvivan.shop.bean.GetStoreClassBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.product_lv)
    ListView mProductLv;
    @BindView(R.id.product_refresh)
    SmartRefreshLayout mProductRefresh;

    /**
     * Images returned by the picker; replaced in onActivityResult and cleared when the dialog is
     * dismissed.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private ProductAdapter mAdapter;
    /**
     * Page to ask the server for, starting at 1; pull-down resets it to 1 and pull-up adds one.
     */
    private int page=1;
    private int pageSize=20;
    /**
     * Category of the product being edited or added; set from the row being edited or from the
     * picker, and checked before saving.
     */
    private String classId;

    /**
     * Image view of the dialog most recently opened, so onActivityResult can show the picked image
     * in it.
     */
    private ImageView mDialogImg;

    @Override
    protected void initView() {
        // Sets up the refresh layout through the base class with these two color resources.
        initRefresh(mProductRefresh, new int[]{R.color.wild_sand, R.color.color_title});
        mProductRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                GetProByClass();
                // The refresh indicator is closed right after the request starts, not when the
                // reply arrives.
                mProductRefresh.finishRefresh();
            }
        });
        mProductRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                GetProByClass();
                mProductRefresh.finishLoadmore();
            }
        });
        // A view made again for this fragment shows the rows it already holds.
        if (mAdapter != null) {
            // Without this the list view would stay empty until the next reply.
            mProductLv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initData() {
        // Each new view loads from page 1 again.
        page=1;
        // Loads the first page of products.
        GetProByClass();
    }

    private void GetProByClass() {
        // The page this request asks for; page may move on before the reply comes.
        final int requestPage=page;
        new MainBill().GetProByClass(getActivity(), page, pageSize, new AcctionEx<GetProByClassBean, String>() {
            @Override
            public void ok(GetProByClassBean data) {
                // The view is gone: a new one loads again.
                if(mProductLv==null){
                    return;
                }
                // The adapter is created on the first reply and kept across views.
                if(mAdapter==null){
                    mAdapter=new ProductAdapter(getActivity());
                    mProductLv.setAdapter(mAdapter);
                }
                List<GetProByClassBean.RowsBean> list=mAdapter.getList();
                // Page 1 replaces the rows and later pages append them; for example, a pull-down
                // clears the list and fills it with up to 20 rows, and the next pull-up adds page
                // 2 after them.
                if(requestPage==1){
                    list.clear();
                }
                list.addAll(data.getRows());
                mAdapter.notifyDataSetChanged();
                // The listener reads the adapter's own list, so a tapped index opens that row in
                // the edit dialog.
                mAdapter.setOnClickListener(new ProductAdapter.onClickListener() {
                    @Override
                    public void onClick(int index) {
                        setDialog(list.get(index));
                    }
                });
            }

            @Override
            public void err(String msg) {
                // A failed later page is asked for again on the next pull.
                if(page>1){
                    page--;
                }
                // The toast is shown only while the view is still bound.
                if(mProductLv!=null){
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Takes no arguments; the bundle is empty.
     */
    public static ProductFragment newInstance() {
        Bundle args = new Bundle();

        ProductFragment mFragment = new ProductFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.product_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the fields marked with BindView and wires the product button; unbinding in
        // onDestroyView sets them back to null, which the reply callbacks check.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.product_btn)
    public void onViewClicked() {
        // A null row opens the dialog in add mode.
        setDialog(null);
    }

    /**
     * Builds and shows the product dialog: a null row means adding a product, a non-null row fills
     * the form for editing it.
     */
    private void setDialog(final GetProByClassBean.RowsBean rowsBean) {
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_style);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_product, null);
        dialog.setContentView(view);
        // Only the cancel button or a successful save closes the dialog; touching outside does
        // not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        EditText dialog_name = view.findViewById(R.id.dialog_name);
        RelativeLayout dialog_sort = view.findViewById(R.id.dialog_sort);
        final TextView dialog_sort_tv = view.findViewById(R.id.dialog_sort_tv);
        EditText dialog_price = view.findViewById(R.id.dialog_price);
        EditText dialog_price_sel = view.findViewById(R.id.dialog_price_sel);
        EditText dialog_stock = view.findViewById(R.id.dialog_stock);
        mDialogImg = view.findViewById(R.id.dialog_img);
        EditText dialog_content = view.findViewById(R.id.dialog_content);
        TextView dialog_save = view.findViewById(R.id.dialog_save);
        TextView dialog_cancel = view.findViewById(R.id.dialog_cancel);

        if(rowsBean!=null){
            dialog_name.setText(rowsBean.getName());
            dialog_sort_tv.setText(rowsBean.getClassName());
            dialog_stock.setText(rowsBean.getStock());
            dialog_price.setText(rowsBean.getOriginal());
            dialog_price_sel.setText(rowsBean.getPrice());
            String img=rowsBean.getImg();
            // A value containing "http" is used as it is; any other value, such as a relative path
            // like "img/a.png", gets the host string resource put in front of it.
            String imgUrl=img.contains("http")?img:(getString(R.string.host).concat(img));
            Glide.with(getActivity())
                    .load(imgUrl)
                    .into(mDialogImg);
            dialog_content.setText(rowsBean.getRemarks());
            // Keeps the row's category so an edit can be saved without picking one again.
            classId=rowsBean.getClassId();
        }

        mDialogImg.setOnClickListener(v -> selectPicture());

        // Fields are checked in form order; the first empty one shows its message and stops the
        // save.
        dialog_save.setOnClickListener(v -> {
            final String name=dialog_name.getText().toString();
            if(TextUtils.isEmpty(name)){
                showToast("请输入商品名称");
                return;
            }
            if(TextUtils.isEmpty(classId)){
                showToast("请选择商品所属类目");
                return;
            }
            final String stock=dialog_stock.getText().toString();
            if(TextUtils.isEmpty(stock)){
                showToast("请输入商品库存");
                return;
            }
            final String price=dialog_price.getText().toString();
            if(TextUtils.isEmpty(price)){
                showToast("请输入商品原价格");
                return;
            }
            final String price_sel=dialog_price_sel.getText().toString();
            if(TextUtils.isEmpty(price_sel)){
                showToast("请输入商品出售价格");
                return;
            }
            // An image must be picked only when adding; an edit keeps the row's current image.
            if(rowsBean==null){
                if(selectList.size() == 0){
                    showToast("请添加一张商品图片");
                    return;
                }
            }
            final String content=dialog_content.getText().toString();
            if(TextUtils.isEmpty(content)){
                showToast("请介绍一下您的商品");
                return;
            }

            // With a picked image, it is uploaded first and the first returned address is saved
            // with the product.
            if(selectList.size() > 0){
                new MainBill().UploadServlet(getActivity(), selectList, new AcctionEx<List<String>, String>() {
                    @Override
                    public void ok(List<String> data) {
                        String img=data.get(0);
                        String id;
                        if(rowsBean==null){
                            // An id of "0" is sent for a new product, and the row's id is sent for
                            // an edit.
                            id="0";
                        }else{
                            id=rowsBean.getId();
                        }
                        new MainBill().saveProduct(getActivity(), id, name, img, stock, classId, price, price_sel, content, new AcctionEx<String, String>() {
                            @Override
                            public void ok(String data) {
                                if(rowsBean==null){
                                    showToast("添加成功");
                                }else{
                                    showToast("修改成功");
                                }
                                dialog.dismiss();
                                // Reloads the list from page 1 so the saved product appears.
                                mProductRefresh.autoRefresh();
                            }

                            @Override
                            public void err(String msg) {
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void err(String msg) {
                        showToast(msg);
                    }
                });
            }else{
                // Reached only when editing, since adding without an image returns earlier, so the
                // row's id and current image are sent.
                new MainBill().saveProduct(getActivity(), rowsBean.getId(), name, rowsBean.getImg(), stock, classId, price, price_sel, content, new AcctionEx<String, String>() {
                    @Override
                    public void ok(String data) {
                        if(rowsBean==null){
                            showToast("添加成功");
                        }else{
                            showToast("修改成功");
                        }
                        dialog.dismiss();
                        mProductRefresh.autoRefresh();
                    }

                    @Override
                    public void err(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
        dialog_cancel.setOnClickListener(v -> dialog.dismiss());

        // Fetches the store's categories and shows their names in a picker.
        dialog_sort.setOnClickListener(v -> {
            new MainBill().GetStoreClass(getActivity(), new AcctionEx<GetStoreClassBean, String>() {
                @Override
                public void ok(GetStoreClassBean data) {
                    // Hide rather than dismiss, so the dismiss listener does not run and the form,
                    // classId and picked images survive while the picker is open.
                    dialog.hide();
                    final List<GetStoreClassBean.RowsBean> rows=data.getRows();
                    // Names are added in the same order as rows, so a picked index finds the
                    // matching id in rows.
                    final List<String> list=new ArrayList<>();
                    for(GetStoreClassBean.RowsBean row:rows){
                        list.add(row.getName());
                    }
                    OptionsPickerView<String> pvOptions = new OptionsPickerView.Builder(getActivity(),
                            new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    String item=list.get(options1);
                                    classId=rows.get(options1).getId();
                                    dialog_sort_tv.setText(item);
                                    // Brings back the hidden dialog once a category is chosen.
                                    dialog.show();
                                }
                            })
                            .build();
                    pvOptions.setPicker(list);
                    // Closing the picker without a choice brings the dialog back too.
                    pvOptions.setOnDismissListener(o -> dialog.show());
                    pvOptions.show();
                }

                @Override
                public void err(String msg) {

                }
            });
        });
        // Runs on cancel and after a save, clearing the shared category id and picked images
        // before the next dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                classId=null;
                selectList.clear();
            }
        });
    }

    /**
     * Opens the picker for a single image.
     */
    private void selectPicture() {
        //参数很多，根据需要添加
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE) // 单选或多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult代码
    }

    /**
     * Handles the result of selectPicture and shows the picked image in the current dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is nothing to read.
        if(data==null)return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replacing selectList is what makes the save upload the new image.
            selectList = PictureSelector.obtainMultipleResult(data);
            // 显示所选商品图片
            LocalMedia media=selectList.get(0);
            String path;
            // Crop and compress are both turned off in selectPicture, so normally the last branch
            // runs and the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // The placeholder shows while the image loads, and the image is cached on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.addto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(path)
                    .apply(options)
                    .into(mDialogImg);
        }
    }
}
