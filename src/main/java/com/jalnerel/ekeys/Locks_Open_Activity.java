/*
 * Lists the signed-in account's locks and electronic keys and opens a chosen lock either through
 * the cloud gateway or over Bluetooth with the TTLock SDK. On creation it builds the drawer and
 * list, then fetches the lock list from the cloud; only after that parses does it fetch the
 * account's keys, which are converted to LockObj and also given to the list adapter. Row taps
 * arrive in onClickLock, which picks the gateway or Bluetooth path. NFC tags, from reader mode or
 * foreground dispatch intents, become a hex UID string that is looked up in the cloud, and the
 * returned lock is opened over Bluetooth. Every cloud request starts from the map built by
 * GetCloudParams_Basic.
 */
package com.jalnerel.ekeys;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.reflect.TypeToken;
import com.jalnerel.ekeys.adapter.LocksToOpenAdapter;
import com.jalnerel.ekeys.databinding.ActivityLocksOpenBinding;
import com.jalnerel.ekeys.model.EKeyObj_Ekeys;
import com.jalnerel.ekeys.model.LockObj;
import com.jalnerel.ekeys.retrofit.ApiRequestSync;
import com.jalnerel.ekeys.retrofit.ApiService;
import com.jalnerel.ekeys.retrofit.RetrofitAPIManagerStarE;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.entity.ControlLockResult;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's SelectLockListener in initList, so row taps reach onClickLock.
 */
public class Locks_Open_Activity extends BaseActivity_EKeys implements LocksToOpenAdapter.OnSelectLockListener {

    private final int REQUEST_NFC = 1;
    ActivityLocksOpenBinding binding;

    private LocksToOpenAdapter mListAdapter;

    public ActionBarDrawerToggle actionBarDrawerToggle;
    public DrawerLayout drawerLayout;

    /**
     * Set in onCreate, so it points at the most recently created instance of this activity.
     */
    public static Locks_Open_Activity LocksOpen;
    public static MyApplication mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_locks_open);
        LocksOpen = this;

        // The drawer is set up before the list and network calls; the requests below complete
        // asynchronously and fill the adapter later.
        initDrawer();
        initList();
        lockList();

        setupNfc();
    }

    private void initDrawer()
    {
        drawerLayout = findViewById(R.id.my_drawer_layout);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.nav_open, R.string.nav_close);

        NavigationView navigationView = findViewById(R.id.my_nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item)
            {
                int id = item.getItemId();

                // Both checks run independently, so each menu id opens at most its own target
                // activity; other ids are still reported as handled by returning true.
                if (id == R.id.nav_logout)       Locks_Open_Activity.this.startTargetActivity(AuthActivity.class);
                if (id == R.id.nav_QRCamera)     Locks_Open_Activity.this.startTargetActivity(QRCameraActivity.class);

                return true;
            }
        });

        View headerView = navigationView.getHeaderView(0);
        headerView.setBackgroundColor(Color.RED);
        headerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Locks_Open_Activity.this.startTargetActivity(AuthActivity.class);
            }
        });

        TextView AccountName = headerView.findViewById(R.id.textDrawerAccountName);
        // Shows the login name loaded from shared preferences at application start, or an empty
        // string if none was saved.
        AccountName.setText(MyApplication.GetAppConfig().getLoginName());

        // syncState must follow registering the toggle so the hamburger indicator matches the
        // drawer's current open or closed state.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.hamburger_ikona);
    }

    private void initList()
    {
        mListAdapter = new LocksToOpenAdapter(this);
        mListAdapter.SelectLockListener = this;
        binding.lockstoopen.setAdapter(mListAdapter);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(this);
        binding.lockstoopen.setLayoutManager(LayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.lockstoopen.getContext(), LayoutManager.getOrientation());
        binding.lockstoopen.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the home button goes to the drawer toggle; if the toggle does not consume it, it
        // falls through to the default handling like any other item.
        if (item.getItemId() == android.R.id.home)
            if (actionBarDrawerToggle.onOptionsItemSelected(item))
                return true;

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a fresh map on each call, so callers can add their own keys without affecting other
     * requests.
     */
    public HashMap<String, String> GetCloudParams_Basic()
    {
        HashMap<String, String> params = new HashMap<String, String>(8);
        params.put("clientId", "YOUR_CLIENT_ID");
        // The access token is added only once account info has been set; before login the request
        // goes out without it.
        if (MyApplication.getmInstance().getAccountInfo() != null)
            params.put("accessToken", MyApplication.getmInstance().getAccountInfo().getAccess_token());
        // Request timestamp in milliseconds since the epoch, taken at the moment the map is built.
        params.put("date", String.valueOf(System.currentTimeMillis()));

        return params;
    }

    /**
     * Adds paging on top of the basic parameters; both list requests in this class ask for page 1
     * with up to 1000 entries.
     */
    public HashMap<String, String> GetCloudParams_List(int PageNo, int PageSize)
    {
        HashMap<String, String> params = GetCloudParams_Basic();
        params.put("pageNo", String.valueOf(PageNo));
        params.put("pageSize", String.valueOf(PageSize));

        return params;
    }

    public HashMap<String, String> GetCloudParams_LockID(int LockID)
    {
        HashMap<String, String> params = GetCloudParams_Basic();
        params.put("lockId", String.valueOf(LockID));

        return params;
    }

    /**
     * Bluetooth path: uses the lock's stored lockData and MAC address, and reports the outcome
     * only through toasts from the SDK callbacks.
     */
    private void doLockUnlock_BLE(LockObj item)
    {
        ensureBluetoothIsEnabled();
        showConnectLockToast();
        // Passes control action code 3 together with the lock's data and MAC; success shows the
        // open message and failure shows the SDK error.
        TTLockClient.getDefault().controlLock(3, item.getLockData(), item.getLockMac(), new ControlLockCallback() {
            @Override
            public void onControlLockSuccess(ControlLockResult controlLockResult) {
                Locks_Open_Activity.this.makeToast(R.string.message_LockOpenSuccess);
            }

            @Override
            public void onFail(LockError error) {
                Locks_Open_Activity.this.makeErrorToast(error);
            }
        });
    }

    @Override
    public void onClickLock(LockObj item)
    {
        // The gateway is used only when the lock reports the remote unlock feature and
        // LockCanOpenByGW also holds; in every other case, including a failed feature check, the
        // Bluetooth path runs and no gateway call is made.
        if (item.isFeatureSupported_RemoteUnlock())
        {
            if (item.LockCanOpenByGW())
            {
                doLockUnLock_GW(item.getLockId());
                return;
            }
        }

        doLockUnlock_BLE(item);
    }

    /**
     * Runs the call through RetrofitAPIManagerStarE.execute with a generic Object type token and
     * returns its ApiRequestSync result.
     */
    ApiRequestSync StartGWOperation(Call<ResponseBody> call)
    {
        return RetrofitAPIManagerStarE.execute(call, new TypeToken<Object>() {});
    }

    /**
     * Gateway path: sends the lock id with the basic cloud parameters and reads the result
     * synchronously from the returned ApiRequestSync.
     */
    private void doLockUnLock_GW(int LockID)
    {
        showConnectLockOverGWToast();
        ApiService apiService = RetrofitAPIManagerStarE.provideClientApi();
        Call<ResponseBody> call = apiService.GW_Unlock(GetCloudParams_LockID(LockID));
        ApiRequestSync Result = StartGWOperation(call);

        Result.GetResponseInteger("errcode");

        // A TTLock-level success shows the open message, a TTLock-level error shows the cloud
        // error code, and an unsuccessful HTTP result shows nothing.
        if (Result.IsHttpSuccessful())
        {
            if (Result.IsTTLockSuccessful())
                makeToast(R.string.message_LockOpenSuccess);
            else
                makeErrorCloudToast(Result.GetErrorCode());
        }
    }

    /**
     * Fetches up to 1000 locks in one page and replaces nothing itself; the parsed list goes
     * straight to the adapter, followed by the key request.
     */
    private void lockList()
    {
        ApiService apiService = RetrofitAPIManagerStarE.provideClientApi();
        HashMap<String, String> params = GetCloudParams_List(1, 1000);
        Call<String> call = apiService.getLockList(params);
        call.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                String json = response.body();
                // A null body (for example an HTTP error without a body) is ignored silently; a
                // body without the text "list" is shown to the user as a toast.
                if (json != null)
                    if (json.contains("list"))
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray array = jsonObject.getJSONArray("list");
                            ArrayList<LockObj> lockObjs = GsonUtil.toObject(array.toString(), new TypeToken<ArrayList<LockObj>>() {});
                            mListAdapter.updateData(lockObjs);

                            // The key request is chained here, so keys are fetched only after the
                            // lock list parsed without a JSON error.
                            ekeysList();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        makeToast(json);
                    }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                makeToast(t.getMessage());
            }
        });
    }

    /**
     * Maps each key to a LockObj flagged as an e-key so it can sit in the same adapter as owned
     * locks; a null or empty input gives an empty list.
     */
    private static ArrayList<LockObj> convert2DbModel(ArrayList<EKeyObj_Ekeys> list)
    {
        ArrayList<LockObj> keyList = new ArrayList<>();

        if (list != null && list.size() > 0)
        {
            for (EKeyObj_Ekeys key: list)
            {
                // Keys without a lock name are skipped; with three keys where one has a null name,
                // two LockObj entries are returned.
                if (key.getLockName() != null)
                {
                    LockObj DbKey = new LockObj();
                    DbKey.setIsEKey(true);
                    DbKey.setLockId(key.getLockId());
                    DbKey.setLockName(key.getLockName());
                    DbKey.setLockAlias(key.getLockAlias());
                    DbKey.setLockMac(key.getLockMac());
                    DbKey.setLockData(key.getLockData());
                    DbKey.setElectricQuantity(key.getElectricQuantity());
                    DbKey.setStartDate(key.getStartDate());
                    DbKey.setEndDate(key.getEndDate());
                    DbKey.setRemoteEnable(key.getRemoteEnable());
                    DbKey.setKeyRight(key.getKeyRight());
                    DbKey.setIsEKey(true);
                    keyList.add(DbKey);
                }
            }
        }

        return keyList;
    }

    private void ekeysList() {
        ApiService apiService = RetrofitAPIManagerStarE.provideClientApi();
        HashMap<String, String> params = GetCloudParams_List(1, 1000);
        Call<String> call = apiService.getEKeysAccountList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String json = response.body();
                if (json != null)
                if (json.contains("list"))
                {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray array = jsonObject.getJSONArray("list");
                        ArrayList<EKeyObj_Ekeys> EKeyObjs = GsonUtil.toObject(array.toString(), new TypeToken<ArrayList<EKeyObj_Ekeys>>() {
                        });

                        // The converted keys go to the same adapter that received the lock list.
                        mListAdapter.updateData(convert2DbModel(EKeyObjs));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                    makeToast(json);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                makeToast(t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the TTLock Bluetooth service once the activity is destroyed.
        TTLockClient.getDefault().stopBTService();
    }

    /* ======= NFC ================================================== */

    private NfcAdapter nfcAdapter = null;
    /**
     * Stays null when the device has no NFC adapter or NFC is off at creation, which turns
     * enableForegroundDispatch into a no-op.
     */
    private PendingIntent pendingIntent = null;
    /**
     * Only ACTION_TECH_DISCOVERED with any MIME type is intercepted by foreground dispatch.
     */
    private IntentFilter[] intentFilters = null;
    /**
     * Restricts tech-discovered dispatch to tags exposing MifareClassic.
     */
    private String[][] techList = null;
    private MifareClassic mifareClassic;

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        enableForegroundDispatch();
    }

    /**
     * Foreground dispatch is switched off before super.onPause so it is never left active for an
     * activity that is no longer in the foreground.
     */
    @Override
    protected void onPause()
    {
        disableForegroundDispatch();
        super.onPause();
    }

    /**
     * Configures both reader mode and foreground dispatch; it runs once from onCreate, so turning
     * NFC on later needs a new activity instance.
     */
    private void setupNfc()
    {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Leaves every NFC field null, so later NFC steps do nothing on devices without NFC or
        // with NFC disabled.
        if (nfcAdapter == null) return;
        if (nfcAdapter.isEnabled() == false) return;

        // Create a PendingIntent object so the Android system can populate it with the details of the tag when it is scanned.
        Intent notificationIntent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From Android 12 a mutability flag is required, and it must be mutable here so the system
        // can add the tag extras to the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntent =  PendingIntent.getActivity(this, 0, notificationIntent, 0);

        if (nfcAdapter != null)
        {
            Bundle options = new Bundle();
            // Work around for some broken Nfc firmware implementations that poll the card too fast
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);
            // Enable ReaderMode for NfcA type cards only
            nfcAdapter.enableReaderMode(
                    this,
                    new NfcAdapter.ReaderCallback() {
                        @Override
                        public void onTagDiscovered(Tag tag) {
                            Locks_Open_Activity.this.onTagDiscovered_internal(tag);
                        }
                    },
                    NfcAdapter.FLAG_READER_NFC_A,
                    options);
        }

        // declare intent filters to handle the intents that the developer wants to intercept.
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

        try
        {
            // The wildcard type cannot be malformed in practice; the exception is only logged if
            // thrown.
            tech.addDataType("*/*");
        }
        catch (IntentFilter.MalformedMimeTypeException eMalformedMimeType)
        {
            eMalformedMimeType.printStackTrace();
        }

        intentFilters = new IntentFilter[]{tech};

        // The TechList object is used to filter which technology types you want to scan for -- here it is Mifare Classic objects.
        techList = new String[][]{new String[]{MifareClassic.class.getName()}};
    }

    /**
     * Reader-mode callback target: converts the tag UID to the colon-separated hex form and looks
     * the lock up.
     */
    void onTagDiscovered_internal(Tag tag)
    {
        getLockByNFCTag(toHex(tag.getId()));
    }

    /**
     * Handles tag intents delivered to the single-top activity through onNewIntent; any other
     * action is ignored.
     */
    private void handleIntent(Intent intent)
    {
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
                (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())))
        {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            mifareClassic = MifareClassic.get(tag);
            UseMiFare(mifareClassic);
        }
    }

    /**
     * Writes the bytes in reverse order as two-digit lowercase hex separated by colons; bytes
     * {0x04, 0xA1, 0x0F} become "0f:a1:04", and an empty array gives "".
     */
    public String toHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = bytes.length -1; i >= 0; i--)
        {
            // Masking with 0xff turns the signed byte into 0..255, so 0xA1 becomes 161 and not
            // -95.
            int b = bytes[i] & 0xff;
            if (b < 0x10)
                sb.append('0');
            sb.append(Integer.toHexString(b));
            if (i > 0)
                sb.append(":");
        }
        return sb.toString();
    }

    /**
     * Lets a code obtained outside NFC be looked up through the same cloud query as a tag UID.
     */
    public void OpenByCode(String Code)
    {
        getLockByNFCTag(Code);
    }

    /**
     * Uses only the UID of the underlying tag, producing the same string as the reader-mode path
     * for the same card.
     */
    void UseMiFare(MifareClassic mifareClassic)
    {
        getLockByNFCTag(toHex(mifareClassic.getTag().getId()));
    }

    private void enableForegroundDispatch()
    {
        if (nfcAdapter != null && pendingIntent != null)
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techList);
    }

    private void disableForegroundDispatch()
    {
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    /* END ========= NFC ================================================== */

    private void getLockByNFCTag(String nfcTag)
    {
        // Sends the UID string as nfcTagData with the basic parameters; the whole response body is
        // parsed as a single LockObj.
        ApiService apiService = RetrofitAPIManagerStarE.provideClientApi();
        HashMap<String, String> params = GetCloudParams_Basic();
        params.put("nfcTagData", nfcTag);
        Call<String> call = apiService.Lock_getLockByNFCTagData(params);
        call.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String json = response.body();
                if (json != null)
                {
                    // A lock found by tag is always opened over Bluetooth, even if it supports
                    // gateway unlocking; an unparsable result or a null body does nothing.
                    LockObj Lock = GsonUtil.toObject(json, new TypeToken<LockObj>() {});
                    if (Lock != null)
                    {
                        doLockUnlock_BLE(Lock);
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                makeToast(t.getMessage());
            }
        });
    }
}
