package com.example.administrator.pinto365.utils;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class KProgressHUDUtile {
    /**
     * One shared field holds only the most recently shown HUD. A second show call first dismisses
     * the earlier one, and prodiss lets go of the HUD and its context.
     */
    private static KProgressHUD hud;
    public static void kprogrhud(Context context){
        // Cancellable, so the user can close the dialog with back. Callers cannot assume it is
        // still showing when their work ends.
        prodiss();
        hud= KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
    public static void UpHud(Context context){
        prodiss();
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在上传")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
    public static void UpSure(Context context){
        prodiss();
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("提交中")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
    public static void UpSure1(Context context){
        // Same spinner and dimming as the others, but with an empty label.
        prodiss();
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Dismisses the HUD shown last through this class, if one is held. Only the latest HUD is
     * dismissed.
     */
    public static void prodiss(){
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }
    }
}
