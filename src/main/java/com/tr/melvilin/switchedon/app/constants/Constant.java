package com.tr.melvilin.switchedon.app.constants;

import com.tr.melvilin.switchedon.models.UserModel;

/**
 * Service addresses, tokens and the column set of each stored dataset. The server address is the
 * system property "switchedon.server", this machine by default.
 */
public class Constant {
    public static String SERVER = System.getProperty("switchedon.server", "http://localhost:8765");
    /**
     * These addresses are built once, when the class loads. Assigning SERVER afterwards leaves
     * them pointing at the old server.
     */
    public static String URL_SERVIS = SERVER + "/servis";
    public static String URL_BARKOD = SERVER + "/barkod";
    public static String BILDIRI_FRAME_URL = SERVER + "/bildiri";
    public static final String _TOKEN = "switchedon-token";
    public static final String _BILDIRI_FRAME_TOKEN = "frame-token";

    /**
     * One shared instance for the whole process, filled by AppController.UserDetail and updated by
     * SetBarkod.
     */
    public static UserModel USER_INFO = new UserModel();

    // JSON keys that DBinsert copies; each is also a column of the table named after its tip.
    public static final String[] AYARLAR = {"id", "ayar", "deger"};
    public static final String[] LOOKUP = {"id", "group", "deger"};
    public static final String[] GENEL_BILGILER = {"id", "baslik", "pozisyon"};
    public static final String[] ICERIK = {"id", "baslik", "icerik"};
    public static final String[] DUYURULAR = {"id", "baslik", "one_cikar"};
    public static final String[] BASKAN = {"id", "ad", "mesaj"};
    public static final String[] OTURUM = {"id", "baslik", "baslangic"};
    public static final String[] KISI = {"id", "ad", "soyad"};
    public static final String[] BILDIRILER_FRAME = {"id", "title"};
    public static final String[] BILDIRILER_DIS_FIRMA = {"id", "baslik", "yazarlar"};
    public static final String[] SUNUM = {"id", "baslik", "oturum_id"};
}
