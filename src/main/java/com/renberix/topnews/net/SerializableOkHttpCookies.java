/*
 * Makes an OkHttp Cookie serializable by writing its fields by hand. writeObject emits the name,
 * value, expiry, domain, path and four flags in a fixed order, and readObject reads them back in
 * that same order and rebuilds a Cookie. Both fields are transient, so default serialization
 * stores nothing and the custom methods carry all the state. After deserialization the final field
 * is null and the rebuilt cookie sits in clientCookies, which getCookies prefers.
 */
package com.renberix.topnews.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 序列化接口
 *
 */
public class SerializableOkHttpCookies implements Serializable {
    private transient final Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }

        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Fails with a NullPointerException if the wrapped cookie is null.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }



    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // Read only to keep the stream aligned; the builder is given no value from it.
        in.readBoolean(); // persistent

        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expiresAt);
        // hostOnly selects hostOnlyDomain or domain, so the rebuilt cookie keeps the same domain
        // matching as the original.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

}
