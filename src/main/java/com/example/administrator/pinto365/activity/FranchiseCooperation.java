/*
 * Collects a name, phone number and city for a franchise application and posts them, together with
 * the saved token and the member code, to the joinApply endpoint. onClick checks the form and
 * sends the request through UtilsModel under an action string. Reponse picks up replies that carry
 * that same string and shows the server's description as a toast. isMobileNO is the phone-format
 * rule used by that check.
 */
package com.example.administrator.pinto365.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.FranchiseCooperationBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

public class FranchiseCooperation extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.frachise_name)
    EditText frachiseName;
    @BindView(R.id.frachise_tel)
    EditText frachiseTel;
    @BindView(R.id.frachise_city)
    EditText frachiseCity;
    @BindView(R.id.QrCode)
    ImageView QrCode;
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.submission1)
    TextView submission1;
    /**
     * Hold the values last read from the form on submit; only onClick writes them.
     */
    private String name;
    private String tel;
    private String city;
    @BindView(R.id.title)
    FrameLayout title;


    @Override
    public int getLayout() {
        return R.layout.frachise;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        leftButton.setVisibility(View.VISIBLE);
        submission1.setVisibility(View.VISIBLE);
        submission1.setText("提交");
        // The back arrow only finishes, returning to whatever screen lies underneath.
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("我想加盟合作");
        submission1.setOnClickListener(this);
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        //呼出请求接口方法的返回
        if (eventMsg.getAction().equals("aipinto/joinApply")) {
            Log.e("Const.JOINAPPLY", eventMsg.getMsg());
            // A failed request shows nothing; only successful replies produce a toast.
            if (eventMsg.isSucess()) {
                try{
                    FranchiseCooperationBean franchiseCooperationBean = gson.fromJson(eventMsg.getMsg(), FranchiseCooperationBean.class);
                    // Either result code shows resultDesc. A parse failure or a null bean throws
                    // inside the try and shows 申请失败！ instead.
                    if ("0000".equals(franchiseCooperationBean.getResultCode())) {
                        Toast.makeText(FranchiseCooperation.this, franchiseCooperationBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FranchiseCooperation.this, franchiseCooperationBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(FranchiseCooperation.this, "申请失败！", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submission1) {
            name = frachiseName.getText().toString();
            tel = frachiseTel.getText().toString();
            city = frachiseCity.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so a name made of spaces
            // passes. City has no check and may be sent empty.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // isMobileNO is evaluated here but consulted only after the empty check, so an empty
            // number gets "电话不能为空" rather than the format message.
            boolean mobileNO = isMobileNO(tel);
            if (TextUtils.isEmpty(tel)) {
                Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!mobileNO) {
                Toast.makeText(this, "请输入正确的电话号", Toast.LENGTH_SHORT).show();
                return;
            }

            // The token falls back to an empty string when the config preferences hold none.
            SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
            Params params = new Params();
            params.put("token", config.getString("token", ""));
            params.put("phone", tel);
            params.put("name", name);
            params.put("addre", city);
            params.put("memberCode", userInfo.getMemberCode());
            new UtilsModel().doPost("http://203.0.113.10/aipinto/joinApply", params, "aipinto/joinApply", null, this);

        }
    }


    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNum) {
        // Whole-string match of 11 digits, a 1 followed by 3 to 9: "13812345678" passes,
        // "12812345678" fails on the second digit, and a 10-digit number fails the count. Null or
        // empty input returns false before any matching.
        String telRegex = "[1][3456789]\\d{9}";//第1位为1，第2位为3-9中的一个，后面9位为0～9的数字
        if (TextUtils.isEmpty(mobileNum)) return false;
        else return mobileNum.matches(telRegex);
    }

}
