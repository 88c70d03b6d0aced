/*
 * Holds one VPN server's host name, partner details, SPKI pins and default IPv4 and IPv6
 * addresses, renders them as a JSON-like string, and crosses component boundaries as a Parcelable.
 * Only hostName, partnerName and spki go through the parcel, in that order. An instance built from
 * a parcel therefore gets empty strings for partnerId, ipv4 and ipv6.
 */
package dorbedex.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public class ServerInfo implements Parcelable {
    public static final Creator<ServerInfo> CREATOR = new Creator() {
        public ServerInfo createFromParcel(Parcel parcel) {
            return new ServerInfo(parcel);
        }

        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };
    private String partnerId;
    public String ipv4;
    public String ipv6;
    public String hostName;
    public String partnerName;
    public String spki;

    public int describeContents() {
        return 0;
    }

    public ServerInfo(Parcel in) {
        partnerId = "";
        ipv4 = "";
        ipv6 = "";
        // Reads must follow the order writeToParcel uses: host name, then partner name, then spki.
        this.hostName = in.readString();
        this.partnerName = in.readString();
        this.spki = in.readString();
    }

    public ServerInfo(String hostName, String partnerId, String partnerName, String spki, String ipv4, String ipv6) {
        this.hostName = hostName;
        this.partnerName = partnerName;
        this.partnerId = partnerId;
        this.spki = spki;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ \"host_name\":\"");
        sb.append(this.hostName);
        sb.append("\",\"partner_name\":\"");
        sb.append(this.partnerName);
        sb.append("\",\"default_ipv4\":\"");
        sb.append(this.ipv4);
        sb.append("\",\"default_ipv6\":\"");
        sb.append(this.ipv6);
        sb.append("\",\"spki\":\"");
        String pins = this.spki;
        // spki holds pins separated by a literal '|', escaped because '|' is a regex
        // metacharacter; for example, "a|b" prints as [a, b], and null or empty prints [].
        sb.append(Arrays.toString((pins == null || TextUtils.isEmpty(pins)) ? new String[0] : this.spki.split("\\|")));
        sb.append("\",}");
        return sb.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hostName);
        dest.writeString(this.partnerName);
        dest.writeString(this.spki);
    }
}
