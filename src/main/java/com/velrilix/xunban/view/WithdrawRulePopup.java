/*
 * Centered XPopup dialog that shows a withdraw rule either as a cash exchange (type 1) or a coin
 * exchange, together with its points cost. For cash it shows up to two method options, preselects
 * one and writes the chosen type into the rule it was given. Confirm reports the rule through
 * onRuleConfirmed. The account buttons instead force type 1 or 2 and report through
 * onRuleSelected. onCreate binds the views, fills them and only then attaches listeners, because
 * the handlers read the bound fields.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.WithdrawRule;
import com.velrilix.xunban.utils.ClickUtils;
import com.tencent.qcloud.tim.uikit.R;

public class WithdrawRulePopup extends CenterPopupView {

   /**
    * The same rule object is mutated through setWithdrawType and handed back to the listener. The
    * caller therefore sees the chosen type on its own instance.
    */
   private WithdrawRule.Rule rule;
   //提现方式 1支付宝 2银行卡
   private int withdrawType = 2;

   private LinearLayout cashLayout;
   private TextView cashText;
   private TextView coinText;
   private TextView costText;
   private TextView amountText;
   private TextView titleText;
   private LinearLayout optionOneLayout;
   private LinearLayout optionTwoLayout;
   private ImageView checkOne;
   private ImageView checkTwo;
   private TextView zfbText;
   private TextView bankText;
   /**
    * Every click handler except cancel calls this listener without a null check, so it must be
    * supplied.
    */
   private PopupActionListener listener;

   public WithdrawRulePopup(@NonNull Context context, WithdrawRule.Rule rule, PopupActionListener listener) {
      super(context);
      this.rule = rule;
      this.listener = listener;
   }

   @Override
   protected int getImplLayoutId() {
      return R.layout.popup_withdraw_rule;
   }

   /**
    * The withdrawType written here comes from the option checks, either as preselected in onCreate
    * or as changed by onSelectTypeOne or onSelectTypeTwo.
    */
   private void onConfirm(View view) {
      if (ClickUtils.isFastClick(view)) return;
      rule.setWithdrawType(withdrawType);
      listener.onRuleConfirmed(rule);
      dismiss();
   }

   private void bindViews() {
      coinText = findViewById(R.id.coinText);
      cashLayout = findViewById(R.id.cashLayout);
      cashText = findViewById(R.id.cashText);
      costText = findViewById(R.id.costText);
      amountText = findViewById(R.id.amountText);
      titleText = findViewById(R.id.title);

      optionTwoLayout = findViewById(R.id.option_2);
      optionOneLayout = findViewById(R.id.option_1);
      checkTwo = findViewById(R.id.checkTwo);
      checkOne = findViewById(R.id.checkOne);
      zfbText = findViewById(R.id.tv_zfb);
      bankText = findViewById(R.id.tv_bank);
   }

   private void bindListeners() {
      findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
      findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirm);

      // These account buttons ignore the option checks. Each one fixes its own type (bank 2,
      // Alipay 1) and reports through onRuleSelected rather than onRuleConfirmed.
      findViewById(R.id.tv_bank).setOnClickListener(this::onBankClick);
      findViewById(R.id.tv_zfb).setOnClickListener(this::onZfbClick);

      optionTwoLayout.setOnClickListener(this::onSelectTypeTwo);
      optionOneLayout.setOnClickListener(this::onSelectTypeOne);
   }

   private void onCancelClick(View view) {
      dismiss();
   }

   private void onBankClick(View view) {
      if (ClickUtils.isFastClick(view)) return;
      rule.setWithdrawType(2);
      listener.onRuleSelected(rule);
      dismiss();
   }

   private void onZfbClick(View view) {
      if (ClickUtils.isFastClick(view)) return;
      rule.setWithdrawType(1);
      listener.onRuleSelected(rule);
      dismiss();
   }

   /**
    * This handler acts only when its check is hidden. It keeps exactly one check visible and
    * withdrawType in step with it. The rule itself is not updated until confirm.
    */
   private void onSelectTypeTwo(View v) {
      if (checkTwo.getVisibility() == View.INVISIBLE) {
         checkTwo.setVisibility(View.VISIBLE);
         checkOne.setVisibility(View.INVISIBLE);
         withdrawType = 2;
      }
   }

   private void onSelectTypeOne(View v) {
      if (checkOne.getVisibility() == View.INVISIBLE) {
         checkOne.setVisibility(View.VISIBLE);
         checkTwo.setVisibility(View.INVISIBLE);
         withdrawType = 1;
      }
   }

   @Override
   protected void onCreate() {
      super.onCreate();

      bindViews();

      // Type 1 takes the cash path; every other type takes the coin path.
      if (rule.getType() == 1) {
         coinText.setVisibility(View.GONE);
         cashLayout.setVisibility(View.VISIBLE);
         cashText.setText("" + rule.getCash());
         amountText.setText(rule.getCash() + "人民币");
         titleText.setText("兑换现金");

         // When the StringUtils.isEmpty check on getPic() is false, only option 1 is offered and
         // preselected. Otherwise option 2 is preselected, and option 1 is hidden when cash is
         // above 500; exactly 500 still shows it.
         if (!StringUtils.isEmpty(rule.getPic())) {
            optionTwoLayout.setVisibility(View.GONE);
            optionOneLayout.setVisibility(View.VISIBLE);
            withdrawType = 1;
         } else {
            optionTwoLayout.setVisibility(View.VISIBLE);
            withdrawType = 2;
            optionOneLayout.setVisibility(rule.getCash() > 500 ? View.GONE : View.VISIBLE);
         }
         // The checks are derived from withdrawType so that the initial display matches the
         // preselection. For example, with cash 300 and no pic, option 2 is checked and option 1
         // is shown unchecked.
         checkTwo.setVisibility(withdrawType == 2 ? View.VISIBLE : View.INVISIBLE);
         checkOne.setVisibility(withdrawType != 2 ? View.VISIBLE : View.INVISIBLE);
         // The rule holds the preselected type even before any click.
         rule.setWithdrawType(withdrawType);

         // Each account shortcut is shown only when UserManager reports a matching account on
         // file.
         zfbText.setVisibility(UserManager.get().hasZFBAccount() ? View.VISIBLE : View.GONE);
         bankText.setVisibility(UserManager.get().hasBankAccount() ? View.VISIBLE : View.GONE);
      } else {
         coinText.setVisibility(View.VISIBLE);
         cashLayout.setVisibility(View.GONE);
         coinText.setText("" + rule.getCoin());
         amountText.setText(rule.getCoin() + "金币");
         titleText.setText("兑换金币");

         // With both options gone, the select handlers cannot run. withdrawType stays at its
         // initial 2, so confirming a coin rule writes type 2 into it.
         optionTwoLayout.setVisibility(View.GONE);
         optionOneLayout.setVisibility(View.GONE);
      }
      // The points cost is shown in both paths.
      costText.setText("（消耗" + rule.getCowry() + "积分）");

      bindListeners();
   }

   /**
    * Bank and Alipay buttons trigger onRuleSelected; the confirm button triggers onRuleConfirmed.
    */
   public interface PopupActionListener {
      void onRuleSelected(WithdrawRule.Rule rule);

      void onRuleConfirmed(WithdrawRule.Rule rule);
   }
}
