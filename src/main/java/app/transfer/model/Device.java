/*
 * Describes a discovered receiver by name, host and port, and can be passed in a Parcel, for
 * example in an Intent extra.
 */
package app.transfer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receiving device found on the local network: its service name and the address it listens on.
 */
public class Device implements Parcelable {

    public String name;
    public String host;
    public int port;

    public Device(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    /**
     * This reads the fields in the same order writeToParcel writes them: name, host, then port. A
     * new field must go into both methods at the same position.
     */
    protected Device(Parcel in) {
        name = in.readString();
        host = in.readString();
        port = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(host);
        out.writeInt(port);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild Device objects and arrays from a Parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
