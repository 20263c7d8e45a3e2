/*
 * Opens the help page in a browser: getHelpUrl fills a URL format resource with device type,
 * product code, language and device name, and onStartHelp sends the result as an ACTION_VIEW
 * intent.
 */
package com.privenex.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

import java.util.Locale;

/**
 * <pre>
 * 설명: 웹접속관련 Util성격의 클래스
 * </pre>
 */
public class WebConnector
{
    /**
     * <pre>
     * 설명: 도움말 페이지를 브라우저로 연다.
     * @param a_context
     * </pre>
     */
    public static void onStartHelp(Context a_context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(WebConnector.getHelpUrl(a_context));
        intent.setData(uri);
        a_context.startActivity(intent);    
    }
    
    
    /**
     * <pre>
     * 설명: 도움말 URL생성
     * @param a_context
     * @return: URL Path
     * </pre>
     */
    private static String getHelpUrl(Context a_context)
    {
        String strDeviceType = "m";
        // The product code is the app's version name, a hyphen, and the current vendor name with
        // all spaces removed.
        String strProductCode = Utils.getVersionName(a_context) + '-' + CMModelDefine.S.CURRNT_VENDOR().replaceAll(" ", "");
        String strLang = getParamLanguage(a_context.getResources().getConfiguration().locale.getLanguage()); 
        String strModel = Build.DEVICE; 
        
        // The format string receives four arguments in this order: "m", the product code, the
        // language parameter and Build.DEVICE.
        return String.format(a_context.getResources().getString(R.string.base_url_help_redirection), strDeviceType, strProductCode, strLang, strModel);
    }
    
    
    /**
     * <pre>
     * 설명: 국가코드를 앱의 파라메터값으로 변환하기위한 메소드
     * @param a_strLang
     * @return
     * </pre>
     */
    private static String getParamLanguage(String a_strLang)
    {
        // Locale.getLanguage returns a bare code such as "ja", so only the language-only constants
        // (KOREAN, ENGLISH, JAPANESE, CHINESE) can match, and country forms such as "ja_JP" never
        // do; for example "zh" maps to "ch" and "fr" to "etc".
        if( a_strLang.equals(Locale.KOREA.toString()) || a_strLang.equals(Locale.KOREAN.toString()))
        {
            return "kr";
        }
        else if( a_strLang.equals(Locale.ENGLISH.toString()) || a_strLang.equals(Locale.US.toString()) || a_strLang.equals(Locale.UK.toString()))
        {
            return "en";
        }
        else if( a_strLang.equals(Locale.JAPAN.toString()) || a_strLang.equals(Locale.JAPANESE.toString()))
        {
            return "jp";
        }
        else if( a_strLang.equals(Locale.CHINA.toString()) || a_strLang.equals(Locale.CHINESE.toString()))
        {
            return "ch";
        }
        else
        {
            return "etc";
        }
    }
    
}
