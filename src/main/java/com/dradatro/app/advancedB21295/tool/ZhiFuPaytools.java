/*
 * Pays the current order. The order text is built from the static PartnerConfig values, signed
 * with SHA1withRSA on a background thread, and passed to PaymentService.pay together with its
 * URL-encoded signature. The result is posted to the main thread, where the optional progress
 * dialog is dismissed and a success or failure toast is shown. Any exception counts as a failed
 * payment. PartnerConfig must be filled before pay is called.
 */
package com.dradatro.app.advancedB21295.tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dradatro.shopping.pay.PartnerConfig;
import com.dradatro.stubs.pay.PaymentService;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/** Builds and RSA-signs the order from PartnerConfig, pays it and tells the user the result. */
public class ZhiFuPaytools {
	private final Activity activity;
	private final ProgressDialog progress; // may be null

	public ZhiFuPaytools(Activity activity, ProgressDialog progress) {
		this.activity = activity;
		this.progress = progress;
	}

	public void pay() {
		// The order text is fixed here on the calling thread, but the private key is read later on
		// the worker thread.
		final String order = orderInfo();
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean paid;
				try {
					// URL-encoding escapes the +, / and = characters that base64 output can
					// contain.
					String sign = URLEncoder.encode(sign(order, PartnerConfig.RSA_PRIVATE), "UTF-8");
					// The text sent is the order followed by sign and sign_type, each value in
					// double quotes like the order's own fields.
					paid = PaymentService.pay(order + "&sign=\"" + sign + "\"&sign_type=\"RSA\"");
				} catch (Exception e) {
					Logg.showlog("支付签名失败: " + e);
					paid = false;
				}
				final boolean ok = paid;
				main.post(new Runnable() {
					@Override
					public void run() {
						// This runs on the main thread, and the dialog may be null or already
						// closed.
						if (progress != null && progress.isShowing()) progress.dismiss();
						Toast.makeText(activity.getApplicationContext(), ok ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}

	/**
	 * Fields are joined as key="value" pairs separated by &. The subject is 订单 followed by the
	 * order id, so an ORDERID of A7 gives the subject 订单A7.
	 */
	private static String orderInfo() {
		return "partner=\"" + PartnerConfig.PARTNER + "\""
				+ "&seller=\"" + PartnerConfig.SELLER + "\""
				+ "&out_trade_no=\"" + PartnerConfig.ORDERID + "\""
				+ "&subject=\"订单" + PartnerConfig.ORDERID + "\""
				+ "&total_fee=\"" + PartnerConfig.payMoney + "\""
				+ "&notify_url=\"" + PartnerConfig.notify_url + "\"";
	}

	/** SHA1withRSA over content with a PKCS#8 base64 private key, base64 result. */
	private static String sign(String content, String privateKey) throws Exception {
		// The MIME decoder ignores line breaks in the stored key. A malformed key throws here, and
		// pay reports that as a failure.
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey)));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		signature.update(content.getBytes("UTF-8"));
		return Base64.getEncoder().encodeToString(signature.sign());
	}
}
