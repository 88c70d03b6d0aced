package com.zenrivio.mcs.android;

import android.util.Base64;

import com.instabug.apm.networkinterception.URLConnectionHandler;
import com.zenrivio.mcs.McsHttpParameter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class HttpCommunicator {
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCELED = 2;
    public static final int RESULT_ERROR_INTERNAL = -2;
    public static final int RESULT_ERROR_BAD_URL = -3;
    public static final int RESULT_ERROR_RESOLVE_HOSTNAME = -4;
    public static final int RESULT_ERROR_NEGOTIATION = -5;
    public static final int RESULT_ERROR_AUTHENTICATION = -6;
    public static final int RESULT_ERROR_CONNECTION = -7;
    public static final int RESULT_ERROR_DISCONNECTED = -8;
    public static final int RESULT_ERROR_COMMUNICATION = -9;
    public static final int RESULT_ERROR_TIMEOUT = -10;

    public static final int HTTPPROXY_AUTHTYPE_NONE = 0;
    public static final int HTTPPROXY_AUTHTYPE_BASIC = 1;
    public static final int HTTPPROXY_AUTHTYPE_DIGEST = 2;
    
    public static final int SOCKSPROXY_AUTHTYPE_NONE = 0;
    public static final int SOCKSPROXY_AUTHTYPE_GSSAPI = 1;
    public static final int SOCKSPROXY_AUTHTYPE_USERNAME_PASSWORD = 2;

    private static final int BUFFER_SIZE = 8 * 1024;
    
    private static final int REQ_GET = 0;
    private static final int REQ_POST = 1;
    private static final int REQ_PUT = 2;
    
    private static URL makeUrl(String protocol, URL url) {
        try {
            if (url.getPort() < 0) {
                return new URL(protocol, url.getHost(), url.getFile());
            } else {
                return new URL(protocol, url.getHost(), url.getPort(), url.getFile());
            }
        } catch (MalformedURLException e) {
        }
        return null;
    }
    
    private static URL makeUrl(InetAddress addr, URL url) {
        byte[] byteAddr = addr.getAddress();
        if (byteAddr.length != 4) {
            return null;
        }

        String stringAddr = String.valueOf(byteAddr[0] & 0xFF) + "." +
                            String.valueOf(byteAddr[1] & 0xFF) + "." +
                            String.valueOf(byteAddr[2] & 0xFF) + "." +
                            String.valueOf(byteAddr[3] & 0xFF);
        try {
            if (url.getPort() < 0) {
                return new URL(url.getProtocol(), stringAddr, url.getFile());
            } else {
                return new URL(url.getProtocol(), stringAddr, url.getPort(), url.getFile());
            }
        } catch (MalformedURLException e) {
        }
        return null;
    }
    
    /**
     * Send HTTP to the specified URL.
     * @param method REQ_GET, REQ_POST or REQ_PUT
     * @param url The URL to send the HTTP request.
     * @param contentType The content type of the request data. It should be null
     *                    when the request does not carry any data.
     * @param headers The additional HTTP header(s) to be set in the request. Each
     *                entry should have the form "name: value".
     *                The array should be null if it is not required.
     * @param keepAlive TRUE to send a "Connection: close" header; FALSE otherwise.
     * @param param Parameters that are needed for the connection such as the HTTP proxy, SOCKS proxy, timeout, etc.
     * @param callbackObject The callback object that will be called to handle the request data, 
     *                       response headers, and response data.
     * @return A code indicating the result of the operation.
     */
    private static int exec(
            final int                        method,
            final URL                        url,
            final String                     contenType,
            final String[]                   headers,
            final boolean                    keepAlive,
            final McsHttpParameter           param,
            final long                       callbackObject) {
        URL url2 = url;

        if (url2 == null) {
            return RESULT_ERROR_BAD_URL;
        }

        McsHttpParameter.HttpProxyParameter httpProxy = param.getHttpProxy();
        McsHttpParameter.SocksProxyParameter socksProxy = param.getSocksProxy();
        
        Proxy proxy = Proxy.NO_PROXY;
        
        if (socksProxy != null) {
            if (httpProxy != null || socksProxy.getAuthType() != SOCKSPROXY_AUTHTYPE_NONE) {
                return RESULT_ERROR_INTERNAL;
            }
            
            if (socksProxy.getResolveHostByClient()) {
                InetAddress addr = null;
                try {
                    addr = InetAddress.getByName(url2.getHost());
                } catch (UnknownHostException e) {
                    return RESULT_ERROR_RESOLVE_HOSTNAME;
                }
                
                url2 = makeUrl(addr, url2);
                if (url2 == null) {
                    return RESULT_ERROR_BAD_URL;
                }
            }

            proxy = new Proxy(
                    Proxy.Type.SOCKS,
                    new InetSocketAddress(socksProxy.getAddr(), socksProxy.getPort()));
        } else if (httpProxy != null) {
            if (httpProxy.getAuthType() != HTTPPROXY_AUTHTYPE_NONE
                   && httpProxy.getAuthType() != HTTPPROXY_AUTHTYPE_BASIC) {
                return RESULT_ERROR_INTERNAL;
            }
    
            proxy = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(httpProxy.getAddr(), httpProxy.getPort()));

        }
        
        HttpURLConnection conn = null;
        
        try {
            if (proxy == Proxy.NO_PROXY) {
                conn = (HttpURLConnection)URLConnectionHandler.openConnection(url2);
            } else {
                conn = (HttpURLConnection)url2.openConnection(proxy);
            }

            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection)conn).setSSLSocketFactory(new SSLSocketFactoryProxy());
            }
            
            int retCode = RESULT_OK;
            conn.setConnectTimeout(param.getTimeoutConnect() * 1000);
            conn.setReadTimeout(param.getTimeoutReceive() * 1000);
            
            int contentLength = 0;
            if (method == REQ_GET) {
                conn.setRequestMethod("GET");
            } else if (method == REQ_POST) {
                conn.setRequestMethod("POST");
            } else if (method == REQ_PUT) {
                conn.setRequestMethod("PUT");
            } else {
                return RESULT_ERROR_INTERNAL;
            }

            if (method != REQ_GET) {
                if (contenType != null && !contenType.isEmpty()) {
                    conn.setRequestProperty("Content-Type", contenType);
                }
                contentLength = sizeCallback(callbackObject);
                if (contentLength < 0) {
                    return RESULT_ERROR_INTERNAL;
                }
                conn.setRequestProperty("Content-Length", String.valueOf(contentLength));
                if (contentLength > 0) {
                    conn.setDoOutput(true);
                }
            }
            
            if (keepAlive) {
                conn.setRequestProperty("Connection", "close");
            }

            if (headers != null) {
                for (int i = 0; i < headers.length; i++) {
                    String value = "";
                    int j = headers[i].indexOf(": ");
                    if (j > 0) {
                        value = headers[i].substring(0, j);
                        conn.setRequestProperty(value, headers[i].substring(j + 2));
                    }
                }
            }

            if (httpProxy != null 
               && httpProxy.getAuthType() == HTTPPROXY_AUTHTYPE_BASIC
               && httpProxy.getUsername() != null) {
                StringBuilder s = new StringBuilder();
                s.append(httpProxy.getUsername());
                if (httpProxy.getPassword() != null) {
                    s.append(":");
                    s.append(httpProxy.getPassword());
                }
                String val = "Basic "
                             + Base64.encodeToString(s.toString().getBytes(StandardCharsets.US_ASCII), Base64.DEFAULT);
                conn.setRequestProperty("Authorization", val);
                conn.setRequestProperty("Proxy-Authorization", val);
            }

            conn.connect();
            
            byte[] buffer = new byte[BUFFER_SIZE];
            if (contentLength > 0) {
                // call back to send request data
                int size = 0;
                OutputStream os = conn.getOutputStream();
                try {
                    while ((size = requestCallback(callbackObject, buffer, BUFFER_SIZE)) > 0) {
                        os.write(buffer, 0, size);
                    }
                    if (size != 0) {
                        retCode = RESULT_ERROR_INTERNAL;
                        return retCode;
                    }
                } catch (IOException e) {
                    retCode = RESULT_ERROR_CONNECTION;
                } finally {
                    os.close();
                }
            }
            
            if (retCode != RESULT_OK) {
                return retCode;
            }
            
            ArrayList<String> lines = new ArrayList<String>();
            
            // Get response header
            Map<String, List<String>> fields = conn.getHeaderFields();
            if (fields != null) {
                for (Map.Entry<String, List<String>> entry: fields.entrySet()) {
                    List<String> values = entry.getValue();
                    for (int i = 0; i < values.size(); i++) {
                        String k = entry.getKey();
                        if (k != null) {
                            lines.add(k);
                            lines.add(values.get(i));
                        }
                    }
                }
            }

            retCode = responseCallback(callbackObject, conn.getResponseCode(), lines.toArray(new String[lines.size()]));
            if (retCode != RESULT_OK) {
                return retCode;
            }
            
            // Get response data
            int size = 0;
            InputStream is = conn.getInputStream();
            try {
                while ((size = is.read(buffer)) > 0) {
                    retCode = receivedCallback(callbackObject, buffer, size);
                    if (retCode != RESULT_OK) {
                        break;
                    }
                }
            } catch (IOException e) {
                retCode = RESULT_ERROR_COMMUNICATION;
            } finally {
                is.close();
            }

            return retCode;
        } catch (UnknownHostException e) {
            return RESULT_ERROR_RESOLVE_HOSTNAME;
        } catch (SocketTimeoutException e) {
            return RESULT_ERROR_TIMEOUT;
        } catch (SocketException e) {
            return RESULT_ERROR_CONNECTION;
        } catch (SSLHandshakeException e) {
            return RESULT_ERROR_NEGOTIATION;
        } catch (SSLProtocolException e) {
            return RESULT_ERROR_NEGOTIATION;
        } catch (SSLException e) {
            return RESULT_ERROR_AUTHENTICATION;
        } catch (IOException e) { // note: must catch this exception last
            return RESULT_ERROR_CONNECTION;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Send HTTP GET to the specified URL.
     * @param urlString The URL to send the HTTP request.
     * @param headers The additional HTTP header(s) to be set in the request. Each
     *                entry should have the form "name: value".
     *                The array should be null if it is not required.
     * @param keepAlive TRUE to send a "Connection: close" header; FALSE otherwise.
     * @param param Parameter that is needed for the connection such as the HTTP proxy, SOCKS proxy, timeout, etc.
     * @param callbackObject The callback object that will be called to handle the request data, 
     *                       response headers, and response data.
     * @return A code indicating the result of the operation.
     */
    private static int get(
            final String                       urlString,
            final String[]                   headers,
            final boolean                    keepAlive,
            final McsHttpParameter           param,
            final long                       callbackObject) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return RESULT_ERROR_BAD_URL;
        }

        if (callbackObject == 0 || param == null) {
            return RESULT_ERROR_INTERNAL;
        }
        
        int retCode = RESULT_ERROR_INTERNAL;
        if (url.getProtocol().equals("https")) {
            retCode = exec(REQ_GET, url, null, headers, keepAlive, param, callbackObject);
            return retCode;
        }

        return exec(REQ_GET, makeUrl("http", url), null, headers, keepAlive, param, callbackObject);
    }

    /**
     * Send HTTP POST to the specified URL. It will call back to get data to send out in the request.
     * @param url The URL to send the HTTP request.
     * @param contentType The content type of the request data. It should be null
     *                    when the request does not carry any data.
     * @param headers The additional HTTP header(s) to be set in the request. Each
     *                entry should have the form "name: value".
     *                The array should be null if it is not required.
     * @param keepAlive TRUE to send a "Connection: close" header; FALSE otherwise.
     * @param param Parameter that is needed for the connection such as the HTTP proxy, SOCKS proxy, timeout, etc.
     * @param callbackObject The callback object that will be called to handle the request data, 
     *                       response headers, and response data.
     * @return A code indicating the result of the operation.
     */
    private static int post(
            final String                     urlString,
            final String                     contentType,
            final String[]                   headers,
            final boolean                    keepAlive,
            final McsHttpParameter           param,
            final long                       callbackObject) {
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException ex) {
            return RESULT_ERROR_BAD_URL;
        }

        if (callbackObject == 0 || param == null) {
            return RESULT_ERROR_INTERNAL;
        }

        int retCode = RESULT_ERROR_INTERNAL;
        if (url.getProtocol().equals("https")) {
            retCode =
                    exec(
                            REQ_POST,
                            url,
                            contentType,
                            headers,
                            keepAlive,
                            param,
                            callbackObject);
            return retCode;
        }

        return exec(REQ_POST, makeUrl("http", url), contentType, headers, keepAlive, param, callbackObject);
    }

    /**
     * Send HTTP PUT to the specified URL. It will call back to get data to send
     * in the request.
     * 
     * @param url The URL to send the HTTP request.
     * @param contentType
     *            The content type of the request data. It should be null when
     *            the request does not carry any data.
     * @param headers
     *            The additional HTTP header(s) to be set in the request. Each
     *            entry should have the form "name: value".
     *            The array should be null if it is not required.
     * @param keepAlive TRUE to send a "Connection: close" header; FALSE otherwise.
     * @param param Parameter that is needed for the connection such as the HTTP
     *          proxy, SOCKS proxy, timeout, etc.
     * @param callbackObject
     *          The callback object that will be called to handle the request
     *          data,
     *          response headers, and response data.
     * @return A code indicating the result of the operation.
     */
    private static int put(
            final String                     urlString,
            final String                     contentType,
            final String[]                   headers,
            final boolean                    keepAlive,
            final McsHttpParameter           param,
            final long                       callbackObject) {
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException ex) {
            return RESULT_ERROR_BAD_URL;
        }

        if (callbackObject == 0 || param == null) {
            return RESULT_ERROR_INTERNAL;
        }

        int retCode = RESULT_ERROR_INTERNAL;
        if (url.getProtocol().equals("https")) {
            retCode =
                    exec(
                            REQ_PUT,
                            url,
                            contentType,
                            headers,
                            keepAlive,
                            param,
                            callbackObject);
            return retCode;
        }

        return exec(REQ_PUT, makeUrl("http", url), contentType, headers, keepAlive, param, callbackObject);
    }
    
    public static class SSLSocketFactoryProxy extends SSLSocketFactory {
        // Enables every supported SSL/TLS protocol version on the sockets it creates
        private SSLSocketFactory mMaster;
        public SSLSocketFactoryProxy() {
            mMaster = (SSLSocketFactory)SSLSocketFactory.getDefault();
        }
        @Override
        public Socket createSocket(String host, int port) throws IOException {
            Socket s = mMaster.createSocket(host, port);
            setProtocols(s);
            return s;
        }
        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort)  throws IOException {
            Socket s = mMaster.createSocket(host, port, localHost, localPort);
            setProtocols(s); 
            return s;
        }
        @Override
        public Socket createSocket(InetAddress arg0, int arg1) throws IOException {
            Socket s = mMaster.createSocket(arg0, arg1);
            setProtocols(s);
            return s;
        }
        @Override
        public Socket createSocket(InetAddress arg0, int arg1, InetAddress arg2, int arg3) throws IOException {
            Socket s = mMaster.createSocket(arg0, arg1, arg2, arg3);
            setProtocols(s);
            return s;
        }
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            Socket s2 = mMaster.createSocket(s, host, port, autoClose);
            setProtocols(s2);
            return s2;
        }
        private void setProtocols(Socket s2) {
            if (s2 != null && s2 instanceof SSLSocket) {
                SSLSocket sock = (SSLSocket)s2;
                List<String> supportedProtocols = Arrays.asList(sock.getSupportedProtocols());
                HashSet<String> enable = new HashSet<String>();
                enable.addAll(Arrays.asList(sock.getEnabledProtocols()));
                if (supportedProtocols.contains(PROTOCODE_SSLv3)) {
                    enable.add(PROTOCODE_SSLv3);
                }
                if (supportedProtocols.contains(PROTOCODE_TLSv1)) {
                    enable.add(PROTOCODE_TLSv1);
                }
                if (supportedProtocols.contains(PROTOCODE_TLSv1_1)) {
                    enable.add(PROTOCODE_TLSv1_1);
                }
                if (supportedProtocols.contains(PROTOCODE_TLSv1_2)) {
                    enable.add(PROTOCODE_TLSv1_2);
                }
                sock.setEnabledProtocols(enable.toArray(new String[enable.size()]));
            }
        }
        @Override
        public String[] getDefaultCipherSuites() {
            return mMaster.getDefaultCipherSuites();
        }
        @Override
        public String[] getSupportedCipherSuites() {
            return mMaster.getSupportedCipherSuites();
        }
    }
    
    private static final String PROTOCODE_SSLv3 = "SSLv3";
    private static final String PROTOCODE_TLSv1 = "TLSv1";
    private static final String PROTOCODE_TLSv1_1 = "TLSv1.1";
    private static final String PROTOCODE_TLSv1_2 = "TLSv1.2";

    private static native int requestCallback(long callbackObject, byte[] sendBuffer, int bufferSize);
    private static native int receivedCallback(long callbackObject, byte[] receivedData, int receivedBytes);
    private static native int responseCallback(long callbackObject, int httpResponseCode, String[] keyValues);
    private static native int sizeCallback(long callbackObject);
}
