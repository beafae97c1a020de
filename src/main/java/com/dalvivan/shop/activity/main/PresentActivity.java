/*
 * Lets a store withdraw money from its remaining cash balance. On start it fetches the balance
 * into present_price and the saved bank account into the four form fields, and keeps the account's
 * id in said. The save button only stores the account. The submit button checks the amount and the
 * fields, saves the account, and only after that succeeds sends the withdrawal and reloads the
 * balance. The three payment rows behave as a single-choice group through ischecked, the title's
 * right text opens PresentListActivity, and the phone row asks for confirmation before placing a
 * call, requesting CALL_PHONE first if it is not granted.
 */
package com.dalvivan.shop.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.GetbankBean;
import com.dalvivan.shop.bean.PresentBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

public class PresentActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.present_zfb)
    CheckBox mPresentZfb;
    @BindView(R.id.present_wx)
    CheckBox mPresentWx;
    @BindView(R.id.present_yhk)
    CheckBox mPresentYhk;
    @BindView(R.id.present_price)
    TextView mPresentPrice;
    @BindView(R.id.present_edt)
    EditText mPresentEdt;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.free_agreement_card)
    EditText mFreeAgreementCard;
    @BindView(R.id.free_agreement_persion)
    EditText mFreeAgreementPersion;
    @BindView(R.id.free_agreement_ads)
    EditText mFreeAgreementAds;
    @BindView(R.id.free_agreement_bank)
    EditText mFreeAgreementBank;
    @BindView(R.id.present_btn)
    Button mPresentBtn;
    /**
     * The payment CheckBox ticked last; ischecked unticks it before handling the new one, and it
     * stays null until the first row is tapped.
     */
    private CheckBox lastcheckbox;
    private String mBank;
    private String mCard;
    private String mAds;
    private String mPersion;
    /**
     * Account id from the bank-account lookup, sent back with every save; it stays null until that
     * lookup succeeds, and the lookup's err callback leaves it untouched.
     */
    private String said;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * both read this field, so they stay in step if it changes.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2;


    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.present_title));
        mTitleRight.setText(getString(R.string.txjl));
    }


    @Override
    protected void initData() {
        // The balance and the bank account are loaded separately; the balance call is repeated
        // after each successful withdrawal to show the new remaining cash.
        MallStoreGet2();
        APPGetBankAccountByStoreID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // PresentActivity_ViewBinding; until this runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_present;
    }

    /**
     * One handler serves all eight clickable views; the view id picks the branch, and any other id
     * reaches default and does nothing.
     */
    @OnClick({R.id.present_wx_ll, R.id.present_zfb_ll, R.id.present_yhk_ll, R.id.present_btn, R.id.present_save, R.id.title_return, R.id.title_right, R.id.free_agreement_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.present_wx_ll:
                ischecked(mPresentWx);
                break;
            case R.id.present_zfb_ll:
                ischecked(mPresentZfb);
                break;
            case R.id.present_yhk_ll:
                ischecked(mPresentYhk);
                break;
            case R.id.title_return:
                finish();
                break;
            case R.id.title_right:
                startActivity(new Intent(this, PresentListActivity.class));
                break;
            case R.id.present_save:
                // The save branch checks bank name, card, holder and branch in that order and
                // stops at the first empty one, so the user sees a single toast for that field
                // only.
                mBank = mFreeAgreementBank.getText().toString();
                if (TextUtils.isEmpty(mBank)) {
                    showToast(getString(R.string.freeagreement_edt0));
                    return;
                }
                mCard = mFreeAgreementCard.getText().toString();
                if (TextUtils.isEmpty(mCard)) {
                    showToast(getString(R.string.freeagreement_edt1));
                    return;
                }
                mPersion = mFreeAgreementPersion.getText().toString();
                if (TextUtils.isEmpty(mPersion)) {
                    showToast(getString(R.string.freeagreement_edt2));
                    return;
                }
                mAds = mFreeAgreementAds.getText().toString();
                if (TextUtils.isEmpty(mAds)) {
                    showToast(getString(R.string.freeagreement_edt3));
                    return;
                }
                // Stores only the account details; no money moves, and a toast is the only change
                // on screen.
                new MainBill().saveBankAccount(this, mCard, mBank, mAds, mPersion, said, new AcctionEx<String, String>() {
                    @Override
                    public void ok(String bean) {
                        showToast(getString(R.string.save_success));
                    }

                    @Override
                    public void err(String err) {
                        showToast(err);
                    }
                });
                break;
            case R.id.present_btn:
                final String price = mPresentEdt.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    showToast(getString(R.string.qsrtxje));
                    return;
                }
                // The amount must be at least 100 and no more than the balance text shown in
                // present_price; for example "150" with a shown balance of "120.5" passes the
                // first check and is rejected by the second with present_toast1.
                if (Double.valueOf(price) < 100) {
                    showToast(getString(R.string.present_toast));
                    return;
                }
                if (Double.valueOf(price) > Double.valueOf(mPresentPrice.getText().toString())) {
                    showToast(getString(R.string.present_toast1));
                    return;
                }
                // The account fields are checked again here because the withdrawal saves the
                // account first and sends said with it.
                mBank = mFreeAgreementBank.getText().toString();
                if (TextUtils.isEmpty(mBank)) {
                    showToast(getString(R.string.freeagreement_edt0));
                    return;
                }
                mCard = mFreeAgreementCard.getText().toString();
                if (TextUtils.isEmpty(mCard)) {
                    showToast(getString(R.string.freeagreement_edt1));
                    return;
                }
                mPersion = mFreeAgreementPersion.getText().toString();
                if (TextUtils.isEmpty(mPersion)) {
                    showToast(getString(R.string.freeagreement_edt2));
                    return;
                }
                mAds = mFreeAgreementAds.getText().toString();
                if (TextUtils.isEmpty(mAds)) {
                    showToast(getString(R.string.freeagreement_edt3));
                    return;
                }
                // Stays disabled until one of the callbacks below runs, so a second tap cannot
                // start a duplicate withdrawal while the requests are in flight; the outer err,
                // inner ok and inner err paths each enable it again.
                mPresentBtn.setEnabled(false);
                new MainBill().saveBankAccount(this, mCard, mBank, mAds, mPersion, said, new AcctionEx<String, String>() {
                    @Override
                    public void ok(String s) {
                        // The withdrawal is sent only after the account save succeeds, so a failed
                        // save shows its error and never requests money.
                        new MainBill().MallStoreDrawCashSave(PresentActivity.this, price, new AcctionEx<String, String>() {
                            @Override
                            public void ok(String s) {
                                mPresentBtn.setEnabled(true);
                                showToast(getString(R.string.present_sus));
                                // Clearing the amount and reloading the balance means the next
                                // submit compares against the new remaining cash.
                                mPresentEdt.setText(null);
                                MallStoreGet2();
                            }

                            @Override
                            public void err(String err) {
                                showToast(err);
                                mPresentBtn.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void err(String err) {
                        showToast(err);
                        mPresentBtn.setEnabled(true);
                    }
                });

                break;
            case R.id.free_agreement_phone:
                // The positive button runs GetPermission, and cancelling just closes the dialog.
                // The content shows the same number string that CallPhone dials.
                new MaterialDialog.Builder(this).title("是否拨打客服电话")
                        .content(getString(R.string.freeagreement_shuoming_number))
                        .positiveText("确认")
                        .positiveColor(ContextCompat.getColor(this, R.color.color_title))
                        .negativeText("取消")
                        .negativeColor(ContextCompat.getColor(this, R.color.home_tv_color))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                GetPermission();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }

    }

    /**
     * 查询银行卡
     */
    private void APPGetBankAccountByStoreID() {
        new MainBill().APPGetBankAccountByStoreID(this, new AcctionEx<GetbankBean, String>() {
            @Override
            public void ok(GetbankBean bean) {
                // Copies the stored account into the form so the user can submit without retyping;
                // on a lookup error the fields stay as they are and said is unchanged.
                mFreeAgreementCard.setText(bean.getBankAccount());
                mFreeAgreementBank.setText(bean.getBankName());
                mFreeAgreementAds.setText(bean.getOpeningBranch());
                mFreeAgreementPersion.setText(bean.getAccountHolder());
                said = bean.getSaId();
            }

            @Override
            public void err(String err) {

            }
        });
    }

    private void MallStoreGet2() {
        new MainBill().MallStoreGet2(this, new AcctionEx<PresentBean, String>() {
            @Override
            public void ok(PresentBean bean) {
                // The balance is shown as the returned text, and the present_btn branch parses
                // this same text as the upper limit for an amount.
                mPresentPrice.setText(bean.getRemainingCash());
            }

            @Override
            public void err(String err) {
                showToast(err);
            }
        });
    }

    /**
     * Unticks the previous box, then flips the tapped one. Tapping present_wx_ll and then
     * present_zfb_ll leaves only present_zfb ticked. Tapping the same row twice first unticks it
     * through lastcheckbox and then ticks it again, so once any row is chosen, one box always
     * stays ticked.
     */
    private void ischecked(CheckBox iv) {
        if (lastcheckbox != null) {
            lastcheckbox.setChecked(false);
        }
        lastcheckbox = iv;
        if (iv.isChecked()) {
            iv.setChecked(false);
        } else {
            iv.setChecked(true);
        }
    }

    /**
     * 获取电话权限
     */
    private void GetPermission() {
        if (ContextCompat.checkSelfPermission(PresentActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {//没有授权，申请权限
            // When the system says a rationale should be shown, meaning the user denied the
            // permission before, this opens the app's settings page instead of asking again, and
            // no call is placed from this path.
            if (ActivityCompat.shouldShowRequestPermissionRationale(PresentActivity.this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(PresentActivity.this, "请授权拨号权限！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // The answer arrives in onRequestPermissionsResult under
                // MY_PERMISSIONS_REQUEST_CALL_PHONE.
                ActivityCompat.requestPermissions(PresentActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {//有权限直接调用系统拨号服务
            CallPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // An empty result array means the request was interrupted; that case is treated like a
            // denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CallPhone();
            } else {
                Toast.makeText(PresentActivity.this, "授权失败！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The lint check is suppressed because both callers reach CallPhone only once CALL_PHONE is
     * granted. ACTION_CALL dials the support number at once, without the dialer's confirm step.
     */
    @SuppressLint("MissingPermission")
    private void CallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.freeagreement_shuoming_number)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
