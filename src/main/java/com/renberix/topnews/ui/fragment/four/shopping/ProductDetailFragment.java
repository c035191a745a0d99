/*
 * Shows one product's details and runs the exchange of coins for it. onCreate reads product_id
 * from the arguments, and onCreateView posts it with the user id. The callback stores the reply in
 * productDetail and fills the views, enabling tv_ok only when the reply allows it. Tapping tv_ok
 * runs three steps in order: a cost confirmation dialog, an address dialog prefilled from
 * productDetail, then an exchange request. On success this fragment is replaced by the exchange
 * history. productDetail is the state those steps share.
 */
package com.renberix.topnews.ui.fragment.four.shopping;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.model.base.MessageResponseVo;
import com.renberix.topnews.model.shopping.ExchangeAddress;
import com.renberix.topnews.model.shopping.ExchangeProductInPut;
import com.renberix.topnews.model.shopping.ProductDetailInfo;
import com.renberix.topnews.model.shopping.ProductDetailOutput;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.TintDialog;
import com.renberix.topnews.widget.tab.AddressDialog;

/**
 * 商品详情
 */

public class ProductDetailFragment extends BaseBackFragment {

    public static final String TAG = ProductDetailFragment.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView titleName;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_produce_name)
    TextView tv_produce_name;

    @BindView(R.id.tv_produce_need_score)
    TextView tv_produce_need_score;

    @BindView(R.id.tv_produce_introduce)
    TextView tv_produce_introduce;

    @BindView(R.id.tv_duihuan_liucheng)
    TextView tv_duihuan_liucheng;

    @BindView(R.id.tv_produce_warnning)
    TextView tv_produce_warnning;

    /**
     * Its label and its enabled state both come from the detail response.
     */
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Must be set through setmProduct_id before the view is created, because onCreateView sends it
     * in loadDetail. The setter also puts it in the arguments, which onCreate reads back.
     */
    private String productId;
    /**
     * Last parsed detail response, stored whether or not its result code is "true"; it stays null
     * until a reply parses, and each exchange step checks it.
     */
    private ProductDetailOutput productDetail;

    /**
     * Supplies the non-null bundle that setmProduct_id writes into.
     */
    public static ProductDetailFragment newInstance() {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    private void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives null when setmProduct_id was never called.
        productId = getArguments().getString("product_id");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_detail, container, false);
        ButterKnife.bind(this, view);
        initTitleBar(view);
        loadDetail();
        return view;
    }

    /**
     * Posts the product id and user id; the reply goes to callback.
     */
    private void loadDetail() {
        ProductDetailInfo info=new ProductDetailInfo();
        info.setId(productId);
        info.setUserId(UserManager.getInstance(activity).getUserId());
        HttpUtils.startPostDialogTran(activity, JsonUtil.objectToJsonNoAES(info), "https://api.example/health-mobile-web/integralCommodity/getIntegralCommodityById", callback);
    }

    protected HttpCallback2 callback=new HttpCallback2() {
        @Override
        public void success(String response) {
            productDetail=JsonUtil.json2ObjectNoAES(response, ProductDetailOutput.class);
            if(productDetail!=null){
                // Views are filled only for a "true" result code; otherwise the server's reason is
                // toasted, and an unparsable reply changes nothing on screen.
                if("true".equals(productDetail.getResultCode())){
                    showDetail(productDetail);
                }else{
                    ToastUtils.showToast(productDetail.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable ex) {
            ex.getMessage();
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };

    /**
     * Glide loads the large picture center-cropped, shows a placeholder while loading and skips
     * the fade-in.
     */
    private void showDetail(ProductDetailOutput productDetail) {
        Glide.with(context).load(productDetail.getBig_pic()).centerCrop()
                .placeholder(R.drawable.loading_webp).dontAnimate().into(iv_img);
        tv_produce_name.setText(productDetail.getProduct_name());
        tv_produce_need_score.setText(productDetail.getIntegral_num());
        tv_produce_introduce.setText(productDetail.getProduct_info());
        tv_duihuan_liucheng.setText(productDetail.getExchange_process());
        tv_produce_warnning.setText(productDetail.getNote());
        tv_ok.setText(productDetail.getStatusText());
        // Only the exact string "true" enables the button; any other value disables it and greys
        // it out, so a tap cannot reach showExchangeDialog.
        if("true".equals(productDetail.getIsClick())){
            tv_ok.setClickable(true);
            tv_ok.setEnabled(true);
            tv_ok.setBackgroundResource(R.color.ys_primary_color);
        }else{
            tv_ok.setClickable(false);
            tv_ok.setEnabled(false);
            tv_ok.setBackgroundResource(R.color.gray_product_duihuan);
        }
    }

    private void initTitleBar(View view) {
        titleName.setText("商品详情");

    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @OnClick({
            R.id.ll_back,
            R.id.tv_ok,
    })
    public void onClick(View view) {
        // tv_ok starts the exchange flow; ll_back goes back through the activity.
        switch (view.getId()) {
            case R.id.tv_ok:
                showExchangeDialog();
                break;

            case R.id.ll_back:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * Nothing happens until the details have loaded. Each later step rechecks productDetail.
     */
    private void showExchangeDialog() {
        if(productDetail!=null){
            TintDialog dialog=new TintDialog(getActivity(),
                "本次兑换将使用"+productDetail.getIntegral_num()+"金币");
            dialog.setCancelable(false);//点击空白，dialog不消失
            // Together with setCancelable(false), only the dialog's own buttons can close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnOKListener(new TintDialog.TintOkListener(){
                @Override
                public void onOK() {
                    // The address dialog is built on the UI thread, whatever thread the OK
                    // listener runs on.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AddressDialog addressDialog=new AddressDialog(getActivity());
                            // Prefilled from the detail response; if productDetail is null, the
                            // dialog gets an empty address.
                            ExchangeAddress address=new ExchangeAddress();
                            if(productDetail!=null){
                                address.setTeam_address(productDetail.getTeam_address());
                                address.setReceive_name(productDetail.getReceive_name());
                                address.setTeam_phone(productDetail.getTeam_phone());
                            }
                            addressDialog.setAddress(address);
                            addressDialog.setCancelable(false);//点击空白，dialog不消失
                            addressDialog.setCanceledOnTouchOutside(false);
                            addressDialog.setOnOKListener(new AddressDialog.onOKListener() {
                                @Override
                                public void onOK() {
                                    if(productDetail!=null){
                                        ExchangeProductInPut input=new ExchangeProductInPut();
                                        input.setUserId(UserManager.getInstance(activity).getUserId());
                                        // The commodity id comes from productId, not from the
                                        // detail response.
                                        input.setIntegralCommodityId(productId);
                                        input.setProduct_type(productDetail.getProduct_type());

                                        HttpUtils.startPostDialog(activity, JsonUtil.objectToJsonNoAES(input), "https://api.example/health-mobile-web/integralCommodity/exchangeCommodity", new HttpCallback2() {
                                            @Override
                                            public void success(String response) {
                                                MessageResponseVo msg = JsonUtil.json2ObjectNoAES(response, MessageResponseVo.class);
                                                if(msg!=null){
                                                    // On a "true" result the reason is toasted. Then the
                                                    // history fragment is opened and this one popped, on
                                                    // the UI thread.
                                                    if("true".equals(msg.getResultCode())){
                                                        ToastUtils.showToast(msg.getReason());
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ExchangeReocrdHisFragment hisFragment=ExchangeReocrdHisFragment.newInstance();
                                                                startWithPop(hisFragment);
                                                            }
                                                        });
                                                    }else{
                                                        ToastUtils.showToast(msg.getReason());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void failure(ExceptionHandle.ResponeThrowable ex) {

                                            }
                                        });

                                    }
                                }
                            });
                            addressDialog.show();
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    @Override
    public String getMobcTag() {
        return "ProductDetailFragment";
    }

    public String getmProduct_id()
    {
        return this.productId;
    }

    /**
     * Call before the fragment is shown. The id is also stored in the arguments bundle, so a
     * recreated fragment keeps it.
     */
    public void setmProduct_id(String product_id)
    {
        // getArguments is non-null only when the fragment came from newInstance.
        this.productId = product_id;
        getArguments().putString("product_id", product_id);
    }
}
