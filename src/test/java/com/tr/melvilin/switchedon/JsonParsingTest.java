/*
 * Calls JsonParsing against a mock service and checks three things: the exact form or path each
 * call sends, the models built from the reply, and the rows stored by DBinsert. Each test queues
 * its replies with reply() in the order the calls are made, then reads the sent form with form(),
 * which takes requests in arrival order. Forms are compared as whole strings, so the parameter
 * order is part of what is tested.
 */
package com.tr.melvilin.switchedon;

import static com.tr.melvilin.switchedon.Helpers.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.tr.melvilin.switchedon.app.constants.Constant;
import com.tr.melvilin.switchedon.app.services.JsonParsing;
import com.tr.melvilin.switchedon.models.AnketModel;
import com.tr.melvilin.switchedon.models.BarkodModel;
import com.tr.melvilin.switchedon.models.KeypadModel;
import com.tr.melvilin.switchedon.models.KeypadSoruModel;
import com.tr.melvilin.switchedon.models.MedyaModel;
import com.tr.melvilin.switchedon.models.SunumOylaModel;
import com.tr.melvilin.switchedon.models.VersiyonModel;
import com.tr.melvilin.switchedon.views.ActivityMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class JsonParsingTest {
    /**
     * Every form starts with these two parameters.
     */
    private static final String FORM = "_token=switchedon-token&proje_id=1";
    private MockWebServer server;
    private JsonParsing jsonParsing;

    @Before
    public void setUp() throws Exception {
        server = Helpers.server();
        // Language and xid set here appear as dil=en and xid=X1 in the expected forms.
        Constant.USER_INFO.setLANG("en");
        Constant.USER_INFO.setXID("X1");
        // get() without setup leaves the activity's lifecycle unrun, so only the calls under test
        // reach the server.
        jsonParsing = new JsonParsing(Robolectric.buildActivity(ActivityMain.class).get());
    }

    @After
    public void tearDown() throws Exception {
        // One test switches BILDIRI_SISTEMI to 0; resetting the static value keeps later tests on
        // the default.
        _AppSetup.BILDIRI_SISTEMI = 1;
        server.shutdown();
    }

    private void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    private String form() throws InterruptedException {
        // takeRequest blocks until the next request arrives, so each call returns the form of the
        // oldest request not yet read.
        return server.takeRequest().getBody().readUtf8();
    }

    /**
     * Joins the first column of every row, each followed by ';', so ids 1 and 2 give "1;2;" and no
     * rows give "".
     */
    private static String column(String sql) {
        Cursor cursor = db().getReadableDatabase().rawQuery(sql, null);
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext())
            values.append(cursor.getString(0)).append(';');
        cursor.close();
        return values.toString();
    }

    @Test
    public void versionsAreRead() throws Exception {
        reply("{\"return\":[{\"tipi\":\"oturum\",\"zaman\":\"2026-11-25 16:45\"}]}");
        ArrayList<VersiyonModel> liste = jsonParsing.jSonVersions();
        // Here tip comes before dil, unlike the dataset forms.
        assertEquals(FORM + "&tip=versiyon&dil=en", form());
        assertEquals("oturum", liste.get(0).getTIPI());
        assertEquals("2026-11-25 16:45", liste.get(0).getZAMAN());
    }

    @Test
    public void barcodeFindsPeople() throws Exception {
        reply("{\"return\":[{\"kisi_id\":2,\"ad\":\"Mehmet\",\"soyad\":\"Demir\",\"ikinciad\":\"Ali\"}]}");
        ArrayList<BarkodModel> liste = jsonParsing.barkod(1002);
        RecordedRequest request = server.takeRequest();
        // The barcode lookup posts to its own URL and sends no dil.
        assertEquals("/barkod", request.getPath());
        assertEquals(FORM + "&barkod=1002", request.getBody().readUtf8());
        assertEquals(2, liste.get(0).getKISI_ID());
        assertEquals("Ali", liste.get(0).getIKINCI_AD());
    }

    @Test
    public void postDatasetIsStoredWithGroupAsGroupa() throws Exception {
        reply("{\"return\":[{\"id\":1,\"group\":\"salon\",\"deger\":\"Büyük Salon\"},{\"id\":2,\"group\":\"oda\",\"deger\":\"Oda 1\"}]}");
        assertTrue(jsonParsing.DBinsert(2, "lookup"));
        assertEquals(FORM + "&dil=en&tip=lookup", form());
        // The reply's "group" key lands in the groupa column.
        assertEquals("1|salon|Büyük Salon;2|oda|Oda 1;", column("SELECT id || '|' || groupa || '|' || deger FROM lookup"));
    }

    @Test
    public void frameAbstractsAreStoredWithBidAndAuthors() throws Exception {
        // 0 switches abstracts to the frame service: a GET whose path holds the given id (5) and
        // the language.
        _AppSetup.BILDIRI_SISTEMI = 0;
        // Two identical replies, one for each DBinsert below.
        for (int i = 0; i < 2; i++)
            reply("{\"records\":[{\"id\":12,\"title\":\"Yeni\",\"authors\":[{\"authorName\":\"Elif\",\"presenter\":1,\"instutitionName\":\"Ege\"},"
                    + "{\"authorName\":\"Can\",\"presenter\":0,\"instutitionName\":\"Hacettepe\"}]}]}");
        // A reload replaces the records and their authors.
        assertTrue(jsonParsing.DBinsert(2, "bildiriler", 5));
        assertTrue(jsonParsing.DBinsert(2, "bildiriler", 5));
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/bildiri/5/frame-token/en", request.getPath());
        // After two loads of the same reply there is still one abstract and two authors, with the
        // id passed in stored as bid.
        assertEquals("12|Yeni|5;", column("SELECT id || '|' || title || '|' || bid FROM bildiriler"));
        assertEquals("12|Elif|1|Ege;12|Can|0|Hacettepe;",
                column("SELECT BildiriID || '|' || authorName || '|' || presenter || '|' || instutitionName FROM bildiriler_frame_yazar"));
    }

    @Test
    public void mediaListsReadEachKind() throws Exception {
        reply("{\"return\":[{\"baslik\":\"Gazete\",\"url\":\"/g.pdf\"}]}");
        reply("{\"return\":[{\"baslik\":\"Açılış\",\"thumbnailUrl\":\"/a_k.jpg\",\"url\":\"/a.jpg\"}]}");
        reply("{\"result\":[{\"baslik\":\"Konuşma\",\"key\":\"v1\"}]}");
        assertEquals("/g.pdf", jsonParsing.jsonMedyaListe(1).get(0).getURL());
        // Each kind is a different form: 1 is gazete with dil, 2 is galeri without dil, and 3 is
        // video with dil.
        assertEquals(FORM + "&tip=gazete&dil=en", form());
        MedyaModel resim = jsonParsing.jsonMedyaListe(2).get(0);
        assertEquals(FORM + "&tip=galeri", form());
        assertEquals("/a_k.jpg", resim.getTHUMBNAIL());
        MedyaModel video = jsonParsing.jsonMedyaListe(3).get(0);
        assertEquals(FORM + "&tip=video&dil=en", form());
        assertEquals("Konuşma", video.getBASLIK());
        // Video items come from the "result" key, and their "key" is read as the URL.
        assertEquals("v1", video.getURL());
    }

    @Test
    public void surveysNestQuestionsAndAnswers() throws Exception {
        reply("{\"return\":[{\"anket_id\":1,\"baslik\":\"Memnuniyet\",\"apiKey\":\"a1\",\"barkod\":1,\"tip\":2,\"sorular\":"
                + "[{\"id\":3,\"baslik\":\"Memnun musunuz?\",\"cevaplar\":[{\"id\":4,\"baslik\":\"Evet\"},{\"id\":5,\"baslik\":\"Hayır\"}]}]}]}");
        AnketModel anket = jsonParsing.jsonAnket().get(0);
        // The survey form also carries the xid, and questions and answers are read nested under
        // each survey.
        assertEquals(FORM + "&tip=anket&xid=X1&dil=en", form());
        assertEquals("a1", anket.getAPI_KEY());
        assertEquals("Memnun musunuz?", anket.getSoruListe().get(0).getBASLIK());
        assertEquals(5, anket.getSoruListe().get(0).getCevapListe().get(1).getCEVAP_ID());
    }

    @Test
    public void talkVotesAreReadFromResult() throws Exception {
        // Talk votes are read from "result", not "return".
        reply("{\"result\":[{\"soru_id\":7,\"baslik\":\"Sunum nasıldı?\",\"cevaplar\":[{\"id\":8,\"baslik\":\"5\"}]}]}");
        SunumOylaModel oyla = jsonParsing.jsonSunumOyla().get(0);
        assertEquals(FORM + "&tip=sunumOyla&xid=X1&dil=en", form());
        assertEquals(7, oyla.getSORU_ID());
        assertEquals(8, oyla.getCevapListe().get(0).getCEVAP_ID());
    }

    @Test
    public void keypadQuestionsUseCevapId() throws Exception {
        reply("{\"return\":[{\"oturum_id\":1,\"sorular\":[{\"keypad_id\":2,\"baslik\":\"Tanı?\",\"sunum_baslik\":\"Giriş\","
                + "\"sunum_kisi\":\"Can\",\"cevaplar\":[{\"cevap_id\":6,\"baslik\":\"A\"}]}]}]}");
        ArrayList<KeypadModel> liste = jsonParsing.jsonKeypad();
        assertEquals(FORM + "&tip=keypad&xid=X1&dil=en", form());
        KeypadSoruModel soru = liste.get(0).getSoruListe().get(0);
        assertEquals("Can", soru.getSUNUM_KISI());
        // Keypad answers take their id from cevap_id, where the surveys and talk votes use id.
        assertEquals(6, soru.getCevapListe().get(0).getCEVAP_ID());
    }

    @Test
    public void modeTwoReplacesTheTableAndOtherModesAppend() {
        reply("{\"return\":[{\"id\":1,\"baslik\":\"Açılış\",\"baslangic\":\"09:00\"}]}");
        reply("{\"return\":[{\"id\":2,\"baslik\":\"Panel\",\"baslangic\":\"11:00\"}]}");
        reply("{\"return\":[{\"id\":3,\"baslik\":\"Kapanış\",\"baslangic\":\"17:00\"}]}");
        jsonParsing.DBinsert(1, "oturum");
        jsonParsing.DBinsert(1, "oturum");
        // Mode 1 adds the new rows to the table, so two loads leave both sessions.
        assertEquals("1;2;", column("SELECT id FROM oturum"));
        jsonParsing.DBinsert(2, "oturum");
        // Mode 2 empties the table first, so only the third reply's session remains.
        assertEquals("3;", column("SELECT id FROM oturum"));
    }

    @Test
    public void unknownTipSendsNothingAndKeepsRows() {
        Helpers.row("oturum", "id", 1);
        // A tip that is not known returns false before any request is sent and leaves the stored
        // rows alone.
        assertFalse(jsonParsing.DBinsert(2, "oturumlar"));
        assertEquals(0, server.getRequestCount());
        assertEquals(1, DatabaseUtils.queryNumEntries(db().getReadableDatabase(), "oturum"));
    }

    @Test
    public void unparsableRepliesGiveFalseOrNull() throws Exception {
        Helpers.row("oturum", "id", 1);
        for (int i = 0; i < 3; i++)
            server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>Hata</html>"));
        assertFalse(jsonParsing.DBinsert(2, "oturum"));
        // The failed replace keeps the stored rows.
        assertEquals("1;", column("SELECT id FROM oturum"));
        // Where a call returns a list, an unreadable reply gives null.
        assertNull(jsonParsing.jSonVersions());
        assertNull(jsonParsing.jsonAnket());
    }
}
