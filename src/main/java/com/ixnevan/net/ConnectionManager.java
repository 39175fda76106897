/*
 * Keeps one shared TCP connection to a game server and the request and response bookkeeping on top
 * of it. The server address comes from preferences or an override. When connecting fails,
 * tryNextHost walks a rotating list of config URLs; each is fetched over HTTP, decoded and checked
 * for expiry, and a valid one replaces the stored server, the URL list and cached data.
 * openConnection starts a ConnectThread, which calls doConnect and connectToHost; a successful
 * connect starts the reader. sendRequest queues packets and registers callbacks by hash code,
 * while dispatchPacket matches replies by requestId and routes them to onSuccess, onError or
 * onFailure, or passes events on. The connected and connecting flags, both queues and the listener
 * table are shared by the threads that receive this manager; disconnect and handleConnectionLost
 * clear them and wake any waiters.
 */
package com.ixnevan.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.preference.PreferenceManager;

import com.ixnevan.games.GameActivity;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.RequestSender;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.GameMessage;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.SessionState;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.LoadingActivity;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionManager
  {
    /**
     * Config URLs that tryNextHost cycles through, replaced wholesale by setHostUrls whenever a
     * config is saved.
     */
    private static String[] hostUrls = new String[]{};
    /**
     * Position of the next URL to try; it wraps to 0 after the last entry and is reset to 0 when
     * the list is replaced.
     */
    private static int hostIndex = 0;
    
    /**
     * Set only after a successful connect, as host:port of the server actually reached; for
     * example host a and port 5000 give a:5000.
     */
    public String       serverAddress = "";
    public String       host      = "";
    public int          port      = 0;
    /**
     * When non-empty, connectToHost uses these instead of the stored preferences.
     * saveServerAddress sets them, and the reconnect branch of doConnect clears them once its
     * retries end.
     */
    public String       overrideHost = "";
    public int          overridePort = 0;
    public BaseActivity activity;

    // result codes of loadHostConfig
    final int           statusCodeError = 1;
    final int           statusOk        = 0;
    final int           statusExpired   = -1;
    final int           statusError     = -2;

    /**
     * Loads a built-in, encrypted URL list when none is set yet. A JSONException is only printed
     * and leaves the list empty, in which case setApplication may supply one from resources.
     */
    private ConnectionManager()
      {
        if(hostUrls==null || hostUrls.length==0)
          {
            try
              {
                setHostUrls(new JSONArray(EncoderHelper.decrypt("Y3IjJTk7Z1UVeichYiIpKSt1dCt3en9TT1ZbR1hNB0cISA4WAwIDEj0=")));
              }
            catch(JSONException e)
              {
                e.printStackTrace();
              }
          }
      }
    
    private static volatile ConnectionManager instance = null;
    /**
     * Points the next connect at addr:port and also passes the pair to the application. A null
     * myApp falls back to the instance's application; any exception, such as that one also being
     * null, is logged with the override already set.
     */
    public static void saveServerAddress( MyApplication myApp, String addr, int port)
      {
        if(myApp==null)myApp=getInstance().application;
                try
          {
            getInstance().overrideHost = addr;
            getInstance().overridePort = port;
            
                            myApp.setServer(addr,port);
          }
        catch( Exception e )
          {
            Logger.logException("Transport","saveIpAddressFromServer@Error: "+e.getMessage(),e);
          }
      }
    //singleton
    public static ConnectionManager getInstance()
      {
        // Created on the first call; every later call returns the same object.
        if( instance==null )
          {
            instance = new ConnectionManager();
          }
        return instance;
      }
    
    /**
     * Game screens get a 10 s socket timeout; every other activity, or null, gets 30 s.
     */
    public final void setActivity(BaseActivity activityy){
      this.activity = activityy;
      if(this.activity!=null && this.activity instanceof GameActivity){
        socketTimeout = 10000;
      }else{
        socketTimeout = 30000;
      }
    }
    
    /**
     * 30 * 10 * 100 = 30000 ms, the same value setActivity picks for non-game screens.
     */
    int                 socketTimeout  = 30 * 10 * 100;
    /**
     * Pending callbacks keyed by the listener's hashCode. Replies look them up by their requestId,
     * so the two must match for a reply to reach its callback.
     */
    Hashtable<Integer, ListenerEntry> listeners = new Hashtable<Integer, ListenerEntry>();
    /**
     * Cleared and notified together with packetQueue whenever the connection ends, so threads
     * waiting on it wake up.
     */
    ConcurrentLinkedQueue<Packet>     sendQueue = new ConcurrentLinkedQueue<Packet>();
    
    private Socket      socket;
    OutputStream outputStream;
    InputStream  inputStream;
    MyApplication application;
    Context      context;
    
    /**
     * True only between a successful connectToHost and a call to disconnect or
     * handleConnectionLost. openConnection refuses to start while this flag or connecting is set.
     */
    boolean             connected     = false;
    boolean             sessionLost   = false;
    long                lastPingTime  = -1L;
    /**
     * Set by connectToHost just before the socket connect. It is cleared on success, when there is
     * no context, by ConnectThread after a failed doConnect, and by disconnect.
     */
    public boolean             connecting    = false;
    /**
     * Outgoing packets from sendRequest. It is also the monitor used for the retry wait in
     * doConnect and for wake-ups on disconnect.
     */
    Vector<Packet>      packetQueue   = new Vector<Packet>();
    Thread              connectThread;
    Thread              writeThread;
    private Thread             readThread;
    Thread              heartbeatThread;
    long                lastSendTime  = 0;
    /**
     * Counts attempts in the reconnect loop of doConnect, which stops after 2; a successful
     * connect resets it to 0.
     */
    int                 retryCount    = 0;
    
    /**
     * Fills hostUrls with the single resource URL only if neither the constructor nor a saved
     * config has provided any.
     */
    public final void setApplication(MyApplication application){
      this.application = application;
      if(hostUrls==null||hostUrls.length==0)
      	ConnectionManager.hostUrls = new String[]{application.getResources().getString(R.string.url_to_get_connect_address)};
    }
    
    public final void setContext(Context context){
      this.context = context;
    }
    
    /*****************************************************************************/
    /*
    *   Kiểm tra và cập nhật lại HostUrl mới nếu có
    */
    
    private void saveServerConfig( JSONObject res )throws JSONException
    {
        // Without a context nothing is stored, yet loadHostConfig still reports success.
        if(context!=null){
            // Each section is encrypted and committed under its own preference key; ip2location
            // also goes to the LoadingActivity cache.
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            JSONArray ip2location = res.getJSONArray("ip2location");
            String ipStr = EncoderHelper.encrypt(ip2location.toString());
            p.edit().putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", ipStr).commit();
            LoadingActivity.setCachedStrings(ip2location);
            
            
            JSONArray dns = res.getJSONArray("dns");
            String dnsStr = EncoderHelper.encrypt(dns.toString());
            p.edit().putString("092U3JFW4F904H09JOFGM340JG292T", dnsStr).commit();
            // Replaces the URL list and resets hostIndex to 0, so the next lookup starts from the
            // new list's first entry.
            setHostUrls(dns);
            
            // A missing key in res throws JSONException, which loadHostConfig turns into -2.
            // Sections committed before that point stay stored.
            JSONObject obj = res.getJSONObject("server");
            String ip = obj.getString("ip"); 
            
            int port = obj.getInt("port"); 
            if(application!=null)
            	application.setServer(ip,port);
            
            Logger.logDebug("Transport","-----------------Saved UDT5-----------------");
        }
    }
    
    /**
     * An empty array leaves hostUrls empty, which makes tryNextHost return false without fetching
     * anything.
     */
    public static void setHostUrls(JSONArray array)throws JSONException
      {
        Logger.logDebug("Transport", "setLinkGetDNS: "+array.toString());
        
        hostUrls = new String[array.length()];
        for(int i=0;i<array.length();i++){
          hostUrls[i] = array.getString(i);
        }
        hostIndex=0;
      }
    
    /**
     * Returns at once while a connection exists or an attempt is under way. Otherwise it drops
     * packets queued for the previous connection and starts a ConnectThread. It does not set
     * connecting itself; connectToHost does.
     */
    public final synchronized void openConnection( boolean reconnect )
      {
        Logger.logWithTag("Transport","openConnection: "+connected+" + "+connecting+"="+(connected||connecting)+" reconnect: "+reconnect);
        if( connected || connecting )return;
        packetQueue.clear();
        
        Logger.logCommon("Start thread openConnection---------------");
          connectThread = new ConnectThread( this, reconnect );
          connectThread.start();
      }
    
    
    //return true if a valid host config was loaded
    boolean tryNextHost(int currentState){
      int status = 0;
      // Tries URLs in rotation from hostIndex. It stops when one loads (status 0, returns true),
      // when the server reports a code error (status 1, returns false), or when currentState
      // reaches 4. Expired (-1) and error (-2) results move on to the next URL. Example: three
      // URLs, hostIndex 2 and currentState 0 try indexes 2, 0, 1 and 2, then return false if none
      // worked.
      while(true){
        Logger.logDebug("Transport","-------------------getHostFromDnsUrl--------------------: "+hostUrls.length);
        if(hostUrls==null || hostUrls.length==0)break; 
        if(currentState==4)break;
        // Each attempt announces code 6 with the 1-based index of the URL being tried. The label
        // is localized when a context exists and is a built-in text otherwise.
        if(context!=null){
          String strTN = context.getString(R.string.general_connecting_to) + " ";
          NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION",
              6,
              strTN + (hostIndex+1));
        }else{
          NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION",
              6,
              "Đang kết nối tới Server "+(hostIndex+1));
        }
        int hi = hostIndex;
        // Advances before loading, so the next call continues after this URL even when this one
        // succeeds; with length 3 the index goes 0→1, 1→2, 2→0.
        hostIndex = (hostIndex >= hostUrls.length-1)?0: hostIndex+1;
        
        status = this.loadHostConfig(hostUrls[hi]);
        
        //found valid host
        if(status==0)return true;
        else if(status==1)break;
        currentState++;
      }
      return false;
    }
    /*
    * Load Host from  Server DNS 
    * + Kiểm tra xem Host trả về có hết hạn hay không
    */
    //return 0: ok; -1: outdated; -2: error; 1: Code error
    private int loadHostConfig(String url)
      {
        // Starts at -2, so any exception or a null decrypted payload ends as an error.
        int ok=-2;
        JSONObject obj = null;
        Logger.logDebug("Transport","--------Get Other Server from 000---------: "+url);
        try
          {
            String strInfo = httpGet(url);
            // The HTTP body must be a JSON object that decryptPayload turns into the config text;
            // a null result skips straight to -2.
            strInfo = EncoderHelper.decryptPayload(new JSONObject(strInfo));
            if (strInfo != null)
              {
                obj = new JSONObject(strInfo);
                String exp = obj.getString("expired");
                SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                // A past timestamp returns -1. parse throws java.text.ParseException, which this
                // catch of android.net.ParseException does not take; the outer catch gets it and
                // the method returns -2.
                try {
                  if(sdf.parse(exp).before(new Date(System.currentTimeMillis())))
                  {
                    // OutofDate
                    Logger.logWithTag("Transport", "===================Host is expired=======================");
                    return -1;
                  }
                } catch(ParseException e){
                    e.printStackTrace();
                }
                // A non-zero code stops the rotation. When a context exists and msg is present,
                // the server's msg is kept under a preference key; 1 is returned either way.
                if(obj.getInt("code")!=0){
                  if(context==null)return 1;
                  SharedPreferences info = PreferenceManager.getDefaultSharedPreferences(context);
                  if(obj.has("msg")){
                    info.edit().putString("9283Y8F2NFIO32NF239TRHJ239RJ2", obj.getString("msg")).commit();
                  }
                  return 1;
                }
                // Only a config that is unexpired and has code 0 is saved and counted as success.
                saveServerConfig(obj);
                ok = 0;
            }
          }
        catch( IOException e ){
            e.printStackTrace();
          } catch (Exception e) {
          e.printStackTrace();
        }
        
        return ok;
      }
    
    private static String httpGet(String url) throws IOException
      {
        // Reads the whole body with a 15 s connect timeout and caching off. An HTTP error status
        // of 400 or above makes getInputStream throw IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setUseCaches(false);
        InputStream inputStream = connection.getInputStream();
        BufferedInputStream stream = new BufferedInputStream(inputStream);
        ByteArrayBuffer buffer = new ByteArrayBuffer(50);
        // Reads one byte at a time into a buffer that starts at 50 bytes and grows. At end of
        // stream it decodes the bytes with the platform default charset.
        while(true)
          {
            int read = stream.read();
            if(read==-1)
              {
                return new String(buffer.toByteArray());
              }
            buffer.append((byte) read);
          }
      }
    
    
    public final boolean isConnected()
      {
        return connected;
      }

    /** Whether the connection whose output stream this is is still the one up (not replaced). */
    final boolean isCurrent( OutputStream os )
      {
        return connected && os == outputStream;
      }
    
    //return true if lost connection;
    public final boolean isSessionLost()
      {
        Logger.logWithTag("Transport","lostSession: "+sessionLost);
        return sessionLost;
      }
    
    //set connection  state 
    public final void setSessionValid(boolean valid)
      {
        // Stores the inverse of valid; connectToHost also marks the session valid on every
        // successful connect.
        this.sessionLost = !valid;
      }
    
   
    
    /**
     * Opens the TCP connection and starts the reader. Without a context it just clears connecting
     * and returns, and doConnect then reports that no connection was made.
     */
    private void connectToHost() throws IOException
      {
        Logger.logWithTag("Transport","ConnectToHost: context="+context);
        if(this.context==null){
          connecting = false;
          return;
        }
        SharedPreferences info = PreferenceManager.getDefaultSharedPreferences(context);
        String str="";
        int port = 0;
        // The VIP flag selects a separate pair of preference keys, and both pairs fall back to the
        // resource defaults. A non-empty override takes precedence over either.
        if(AppConfig.vip){
          str = info.getString("PREF_HOST_VIP", context.getString(R.string.default_host));
          port = info.getInt("PREF_PORT_VIP", context.getResources().getInteger(R.integer.default_port));
        } 
        else{
          str = info.getString("PREF_HOST", context.getString(R.string.default_host));
          port = info.getInt("PREF_PORT", context.getResources().getInteger(R.integer.default_port));
        }
        if(overrideHost!=null && overrideHost.length()>0)
          {
            str = overrideHost;
            port = overridePort;
          }
        
        Logger.logCommon("Connecting "+hashCode()+" "+str+":"+port);
        connecting = true;
        try{
          {
            
          InetSocketAddress isa = new InetSocketAddress(str,port);
          Logger.logCommon("Connecting to "+isa.getHostName()+", Unresolved: "+isa.isUnresolved());
          socket = new Socket();
          //thuc hien ket noi
          {
            // Binds to an ephemeral local port before connecting. Linger 0 makes close discard
            // unsent data and reset the connection at once, and no-delay sends small packets
            // without batching.
            socket.bind(null);
            socket.setReuseAddress(false);
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            socket.setSoLinger(true, 0);
            socket.setOOBInline(false);
            Logger.logDebug("Transport","---------------Init socket done-------------------");
            // Waits at most 20 s; a failure throws IOException and reaches the catch below.
            socket.connect(isa,20000);
          }
          this.port = port;
          this.host = str;
          this.serverAddress = this.host+":"+port;
          connecting = false;
          Logger.logCommon( "Connect success "+str+":"+port );
          inputStream = socket.getInputStream();
          outputStream = socket.getOutputStream();
          synchronized (this.host) {
            connected = true;
          }
          sessionLost = false;
          
          // A new GnauListener is registered for network notifications on every successful
          // connect.
          GnauListener listener = new GnauListener(this);
          NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", listener);
          
          // Callbacks left from an earlier connection are dropped before the reader starts, so
          // none of them can receive a reply from this connection.
          listeners.clear();
          readThread = new ReadThread(this);
          readThread.setPriority( Thread.MAX_PRIORITY );
          readThread.start();
          retryCount=0;
          }
        }
        catch( IOException e )
          {
            // Closes the half-opened socket and rethrows. connecting stays true here;
            // ConnectThread clears it after doConnect fails.
            if(socket!=null)
              {
                try
                  {
                    socket.close();
                  }
                catch( IOException e2 )
                  {
                    e2.printStackTrace();
                  }
              }
            throw e;
          }
        
        
        
      }
    
    
    
    
    
    
    
    
    /**
     * Returns whether a connection is up afterwards. Before any attempt it dispatches code -1.
     */
    final boolean doConnect(boolean rc){
      boolean success = true;
      
    NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION",
                              -1,"");
    
    
      // Reconnect path: up to two connectToHost attempts, each followed by a wait of up to 1 s on
      // packetQueue, which sendRequest or disconnect can cut short. Example: both attempts fail,
      // retryCount reaches 2, the loop ends, the override is cleared and false is returned.
      if(rc){
        retryCount = 0;
        Logger.logWithTag("Transport","Reconnect");
        while(!connected&&retryCount<2){
          try
            {
              connectToHost();
            }
          catch( IOException e )
            {
              Logger.logException("Transport", "Error@doConnect:"+e.getMessage(),e);
            }
          if(connected)return true;
          retryCount++;
          synchronized(packetQueue){
            try
              {
                packetQueue.wait(1000);
              }
            catch( InterruptedException e )
              {
                Logger.logException("Transport", "Error@doConnect:"+e.getMessage(),e);
              }
          }
        }
        // With the override cleared, later connects go back to the stored preferences.
        overrideHost = "";
        overridePort = 0;
        return connected;
      }
      try
        {
          
          // First connect: without a context this returns false without trying other hosts.
          connectToHost();
          return connected;
        }
      catch( IOException e ){
            e.printStackTrace();
            // On a socket failure, loads the next valid host config and tries once more. Success
            // there returns true; another failure returns false.
            if(tryNextHost(0)){
                //RE-Try
                try
                  {
                    connectToHost();
                    return true;
                  }
                catch( IOException e2 )
                  {
                    e.printStackTrace();
                  }
            }
            success = false;
              
          
          }catch(SecurityException e){
            e.printStackTrace();
            success = false;
          }catch(Exception e){
            e.printStackTrace();
            success = false;
          }

      return success;
    }
    
    /**
     * Blocks until exactly length bytes are read, calling read repeatedly because one call may
     * return fewer; end of stream throws IOException. Example: length 10 with reads of 4 and 6
     * returns after two calls, and length 0 returns an empty array without reading.
     */
    public static byte[] readFully( InputStream is, int length )throws IOException
      {
        byte[] readBytes = new byte[length];
        int offset = 0;
        while( offset<length )
          {
            int read = is.read( readBytes, offset, length-offset );  
            offset+=read;
            if(read==-1)
              {
                //Socket closed
                throw new IOException("Server close");
              }
          }
        return readBytes;
      }
    /**
     * Tears the connection down without announcing it or reconnecting. Flags, queues and callbacks
     * are cleared first. Then the socket halves are shut down, the streams and socket are closed,
     * and finally waiters on both queues are woken.
     */
    public final void disconnect()
      {

        Logger.logWithTag("Transport","FREECONNECTION");
        
        connected = false;
        connecting = false;
        
        packetQueue.removeAllElements();
        sendQueue.clear();
        listeners.clear();
        if(connectThread!=null&&connectThread.isAlive())
          {
            connectThread.interrupt();
          }
        if(socket!=null){
          try {
            Logger.logDebug("Transport","shutdown instream & outstream");
            socket.shutdownInput();
            Logger.logDebug("Transport","check shutdown: InputShutdown = "+socket.isInputShutdown()+"");
            socket.shutdownOutput();
            Logger.logDebug("Transport","check shutdown: InputShutdown = "+socket.isInputShutdown()+", OutputShutdown = "+socket.isOutputShutdown());
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        // The catch path retries a plain close and nulls the field either way, so a failing flush
        // or shutdown leaves no stale stream reference.
        if(outputStream!=null) {
          try {
            Logger.logDebug("Transport","Shutdown outStream");
            outputStream.flush();
            socket.shutdownOutput();
            Logger.logDebug("Transport","check outStream shutdown: OutputShutdown = "+socket.isOutputShutdown()+"");
            outputStream.close();
            Logger.logDebug("Transport","Done outStream close");
            outputStream = null;
          } catch (IOException e) {
            e.printStackTrace();
            try {
              Logger.logDebug("Transport","close outStream");
              outputStream.close();
              Logger.logDebug("Transport","Done outStream close");
              
              outputStream = null;
            } catch (IOException e2) {
              e.printStackTrace();
            }
            outputStream = null;
          }
        }
        if(inputStream!=null) {
          try {
            Logger.logDebug("Transport","Shutdown inStream");
            socket.shutdownInput();
            Logger.logDebug("Transport","check inStream shutdown: InputShutdown = "+socket.isInputShutdown());
            inputStream.close();
            Logger.logDebug("Transport","Done inStream close");
            inputStream = null;
          } catch (IOException e) {
            e.printStackTrace();
            try {
              Logger.logDebug("Transport","close inStream");
              inputStream.close();
              Logger.logDebug("Transport","Done inStream close");
              inputStream = null;
            } catch (IOException e2) {
              e.printStackTrace();
            }
            inputStream = null;
          }
        }
        if(socket!=null) {
          try {
            Logger.logDebug("Transport","Close Socket");
            socket.close();
            Logger.logDebug("Transport","check socket close: Closed = "+socket.isClosed()+"" 
                                                   +", Connected = "+socket.isConnected()+"" 
                                                   +", InputShutdown = "+socket.isInputShutdown()+"" 
                                                   +", OutputShutdown = "+socket.isOutputShutdown());
            socket = null;
          } catch (IOException e) {
            e.printStackTrace();
            socket = null;
          }
        }

          // Notified last, so threads waiting on either queue return from wait with connected
          // already false.
          synchronized(sendQueue)
            {
              sendQueue.notifyAll();
            }
          synchronized(packetQueue)
            {
              packetQueue.notifyAll();
            }
      }

    // drops all pending work after the connection was lost and starts a reconnect
    final void handleConnectionLost()
      {
        // Calls after the first return at once, because connected is set to false below.
        if(!connected)return;
        Logger.logWithTag("Transport","DISCONNECT");
        SessionState.getInstance().clear();
        // Code 1 announces the loss before any state is cleared.
        NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION", 1, "");
        connected = false;
        packetQueue.clear();
        sendQueue.clear();
        synchronized(packetQueue)
          {
            packetQueue.clear();
            packetQueue.notifyAll();
          }
        synchronized(sendQueue)
          {
            sendQueue.clear();
            sendQueue.notifyAll();
          }
        // Pending callbacks are dropped without being called.
        if(!listeners.isEmpty())
          {
            listeners.clear();
          }
        try
          {
            Thread.sleep(1000L);
          }
        catch( InterruptedException e )
          {
            // ignored, reconnect anyway
          }
        if(connectThread!=null&&connectThread.isAlive())
          {
            connectThread.interrupt();
          }
        // connected is already false, but connecting may still be true. In that case
        // openConnection returns without starting a reconnect.
        openConnection(true);
      }

    /**
     * Starts a new BackgroundThread on every call and returns it to the caller.
     */
    final Thread startBackgroundThread()
      {
        Thread thread = new BackgroundThread(this);
        thread.start();
        return thread;
      }

    /**
     * Registers the callback and queues the packet under packetQueue's lock, then wakes one thread
     * waiting on it. A second listener with the same hashCode replaces the first entry, and a null
     * listener throws NullPointerException.
     */
    public final void sendRequest( Packet packet, ResponseCallback listener )
      {
        synchronized(packetQueue)
          {
            listeners.put(listener.hashCode(), new ListenerEntry( listener, System.currentTimeMillis() ));
            packetQueue.addElement( packet );
            packetQueue.notify();
          }
      }
    
    /**
     * Sends a PNG command with an empty JSON array body and a fresh no-op listener. The listener's
     * hashCode is also given to the Packet constructor; it is the same value sendRequest uses as
     * the key.
     */
    final synchronized void sendPing()
      {
        ResponseCallback listener = new EmptyResponseListener(this);
        byte[] packet = RequestSender.encodeJson( "[]" );
        sendRequest(new Packet((byte) 2, (byte) 0, CommandCodes.PNG,
                        (byte) 0, listener.hashCode(), packet), listener);
      }

    /**
     * Matches by hashCode, so any listener with the same hash counts as present.
     */
    public final boolean hasListener(ResponseCallback listener){
      if(listener==null)return false;
      synchronized (listeners) {
        if(listeners.containsKey(listener.hashCode()))return true;
      }
      return  false;
    }
    /**
     * Entries with a null callback stay in place; a null listener throws NullPointerException.
     */
    public final void removeListener( ResponseCallback listener )
      {
        ListenerEntry entry = listeners.get(listener.hashCode());
        if(entry!=null&&entry.callback!=null){
          listeners.remove(listener.hashCode());
        }
      }

    // delivers a response packet to the given listener entry and removes it
    final void handleResponse( Packet packet, ListenerEntry entry )
      {
        // A packet that cannot be parsed returns early and leaves its entry registered.
        JsonResponse response;
        try {
          response = new JsonResponse(packet);
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
        Integer requestId = packet.requestId;
        ResponseCallback callback = entry.callback;
        synchronized(listeners){
          Logger.logDebug("Listener", "Remove Listener 1: " + new String(packet.data) + ", " + (int) packet.subCommand + ", " + packet.requestId);
          // Removed by requestId before the callback runs, so each entry fires at most once.
          listeners.remove(requestId);
        }
        if(callback == null) return;
        try {
          // An error_code of 0 means success. Any other value is an error whose text comes from
          // msg, else from error; it goes to onFailure when id_van_choi is present and to onError
          // otherwise. Without error_code, ok, data or msg each mean success.
          if (response.has("error_code")) {
            int errorCode = response.getInt("error_code");
            if (errorCode == 0) {
              callback.onSuccess(response);
            } else {
              // If neither msg nor error is present, getString throws JSONException, which is
              // caught below, and no callback runs; the entry is already removed.
              String errorStr = response.has("msg") ? response.getString("msg") : response.getString("error");
              if (response.has("id_van_choi")) {
                response.getString("id_van_choi");
                callback.onFailure(errorStr, errorCode);
              } else {
                callback.onError(errorStr, errorCode);
              }
            }
          } else if (response.has("ok")) {
            callback.onSuccess(response);
          } else if (response.has("data")) {
            callback.onSuccess(response);
          } else if (response.has("msg")) {
            callback.onSuccess(response);
          } else {
            String str = "";
            if (response.has("error")) str = response.getString("error");
            // code stays -1 on this branch, since any response with error_code took the first
            // branch; for example {"error":"x"} gives onError("x", -1).
            int code = -1;
            if (response.has("error_code")) {
              code = response.getInt("error_code");
            }
            if (response.has("id_van_choi")) {
              response.getString("id_van_choi");
              callback.onFailure(str, code);
            } else {
              callback.onError(str, code);
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    
    public final void dispatchPacket(Packet packet) {
      GameMessage message = null;
      JsonResponse jsonResponse = null;

      // Parses as a GameEvent first and as a JsonResponse only if that fails. If both fail, the
      // packet is logged and dropped.
      try {
            message = new GameEvent(packet);
         } catch (Exception eventError) {
            try {
               jsonResponse = new JsonResponse(packet);
               message = jsonResponse;
            } catch (Exception responseError) {
               Logger.logWithTag("Transport", eventError.toString() + " " + (packet == null));
               responseError.printStackTrace();
               return;
            }
         }
         
      try {
        // Type 0 is a reply matched to its callback by requestId; a reply with an unknown id is
        // dropped.
        if(packet.type == 0) {
          final Integer requestId = Integer.valueOf(packet.requestId);
          ListenerEntry entry = null;

          synchronized(listeners){
            entry = listeners.get(requestId);
          }
          if(entry == null) return;
          ResponseCallback callback = entry.callback;
          Logger.logDebug("Listener", "Remove Listener: " + new String(packet.data) + ", " + (int) packet.subCommand + ", " + packet.requestId);
          // Removed before calling back, so a repeated reply with the same id finds no entry.
          listeners.remove(requestId);
          if(callback != null) {
            try {
              JsonResponse response = (JsonResponse) message;
              if (response.has("error_code")) {
                int errorCode = response.getInt("error_code");
                if (errorCode == 0){
                  callback.onSuccess(response);
                  return;
                }
                // error
                String errorStr = response.has("msg") ? response.getString("msg") : response.getString("error");
                if(response.has("id_van_choi")){
                  response.getString("id_van_choi");
                  callback.onFailure(errorStr, errorCode);
                  return;
                }
                callback.onError(errorStr, errorCode);
                return;
              } else if (response.has("code")) {
                int code = response.getInt("code");
                if(code == 0){
                  callback.onSuccess(response);
                  return;
                }
                // error
                String errorStr = response.has("msg") ? response.getString("msg") : "";
                if(response.has("id_van_choi")){
                  response.getString("id_van_choi");
                  callback.onFailure(errorStr, code);
                  return;
                }
                callback.onError(errorStr, code);
                return;
              } else if (response.has("ok")) {
                callback.onSuccess(response);
                return;
              }
              else if (response.has("data")){
                callback.onSuccess(response);
                return;
              } 
              else if (response.has("msg")){
                callback.onSuccess(response);
                return;
              }
              else{ // error
                String str = "";
                if(response.has("error")) str = response.getString("error");

                int code = -1;
                if(response.has("error_code")){
                  code = response.getInt("error_code");
                }
                if(response.has("id_van_choi")){
                  response.getString("id_van_choi");
                  callback.onFailure(str, code);
                  return;
                }
                callback.onError(str, code);
                return;
              }
            } catch (JSONException e) {
              e.printStackTrace();
              return;
            }
          }
          return;
        }
        // Type 1 packets are game events passed to GameEventManager; packets of any other type are
        // ignored.
        if(packet.type == 1) {
          GameEventManager.getInstance().dispatchEvent(message);
        }
      } catch (OutOfMemoryError e) {
        Logger.logWithTag(this.getClass().getName(), "Error:" + e.getMessage());
      } catch (Exception e) {
        Logger.logException(this.getClass().getName(), "Error:" + e.getMessage() ,e);
      }
      
    }
    
   
  }
