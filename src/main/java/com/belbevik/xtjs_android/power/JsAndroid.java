/*
 * Keeps bridge permissions per web domain. init asks SyncUtil for the remote list and then, on
 * success and failure alike, parses the bundled bridge.json asset into whiteList and bridgeList.
 * setPrivate later takes a page URL, finds the first rule whose domain pattern matches its host,
 * and fills powerMap with that rule's privilege names. All state lives in public static fields, so
 * setPrivate finds nothing until the asset has been parsed.
 */
package com.belbevik.xtjs_android.power;

import android.content.Context;
import android.net.Uri;

import com.belbevik.xtjs_android.sync.ProgressListener;
import com.belbevik.xtjs_android.sync.SyncUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsAndroid {

    /**
     * Privilege names granted to the current page, each stored as both key and value so lookups
     * only test presence.
     */
    public static HashMap<String,String> powerMap = new HashMap<>();
    public static ArrayList<String> whiteList = new ArrayList<>();

    public static List<PowerBean> bridgeList = new ArrayList<>();


    /**
     * The callback's result string is never used, and both outcomes read the local asset, so the
     * lists are filled after the remote call returns either way.
     */
    public static void init(final Context context) {
        SyncUtil.getWhiteList(context, "https://config.example/v1/app/config/bridgePriv", new ProgressListener() {
            @Override
            public void onProgress(long progress) {
            }

            @Override
            public void onFinish(String result) {
                getWhiteList(context);
            }

            @Override
            public void onFail(String msg) {
                getWhiteList(context);
            }
        });
    }




    public static void setPrivate(String url) {
        // With no rules loaded, powerMap keeps its previous contents rather than being cleared.
        if(bridgeList == null || bridgeList.size() == 0 ) return;
        powerMap.clear();
        String host = Uri.parse(url).getHost();
        // A URL without a host becomes an empty string, which only matches patterns that reduce to
        // empty.
        host = host == null ? "" : host.toLowerCase(Locale.ROOT);
        for ( PowerBean bean : bridgeList ) {
            for(String domain : bean.getDomain()){
                // Wildcards are cut off up to the star. "*.example.com" becomes ".example.com", a
                // suffix match that accepts "a.example.com" but not "example.com". "*example.com"
                // becomes "example.com", which accepts both.
                if(domain.contains("*.")){
                    domain = domain.substring(domain.indexOf("*.")+1);
                }else if(domain.contains("*")){
                    domain = domain.substring(domain.indexOf("*")+1);
                }
                if(!hostMatches(host, domain)) continue;
                for(String p : bean.getPriv()){
                    powerMap.put(p,p);
                }
                // One matching domain is enough for a rule. The outer loop stops at the first rule
                // that granted anything, so a matching rule with an empty priv list lets later
                // rules still apply.
                break;
            }
            if(powerMap.size() > 0) break;
        }
    }

    private static boolean hostMatches(String host, String domain) {
        // An empty pattern, such as a bare "*", matches every host.
        if (domain.isEmpty()) return true;
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) return host.endsWith(d);
        return host.equals(d) || host.endsWith("." + d);
    }


    /**
     * Each call appends to the static lists without clearing them, so calling it twice duplicates
     * every domain and rule.
     */
    public static void getWhiteList(Context context){
        context.getSharedPreferences("sdk", Context.MODE_PRIVATE);


        String jsonData = null;
        try {
            InputStreamReader inputReader = new InputStreamReader( context.getAssets().open("bridge.json") , "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            StringBuilder builder=new StringBuilder();
            while((line=bufReader.readLine())!=null){
                builder.append(line);
            }
            inputReader.close();
            bufReader.close();
            jsonData = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(jsonData=="")
            return;
        getDtaFromJsonData(jsonData,whiteList,bridgeList);
    }

    /**
     * Expects an object with a "domain" string array and a "bridge" array of objects that each
     * hold "domain" and "priv" arrays. A parse error is printed and stops processing, and any
     * entries added before it stay in the lists.
     */
    private static void getDtaFromJsonData(String jsonData, List<String> domainList,List<PowerBean> bridgeList){
        try{
        JSONObject jsonObject = new JSONObject(jsonData);
        JSONArray domainArr = jsonObject.getJSONArray("domain");
        for (int i = 0; i < domainArr.length(); i++) {
            domainList.add(domainArr.get(i).toString());
        }
        JSONArray bridgesArr = jsonObject.getJSONArray("bridge");
        for (int i = 0; i < bridgesArr.length(); i++) {
            JSONObject bridgeJson = bridgesArr.getJSONObject(i);
            PowerBean powerBean = new PowerBean();
            JSONArray bridgeDomainArr = bridgeJson.getJSONArray("domain");
            List<String> domains = new ArrayList<>();
            for (int j = 0; j < bridgeDomainArr.length(); j++) {
                domains.add(bridgeDomainArr.get(j).toString());
            }
            List<String> privs = new ArrayList<>();
            JSONArray privArr = bridgeJson.getJSONArray("priv");
            for (int j = 0; j < privArr.length(); j++) {
                privs.add(privArr.get(j).toString());
            }
            powerBean.setDomain(domains);
            powerBean.setPriv(privs);
            bridgeList.add(powerBean);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
