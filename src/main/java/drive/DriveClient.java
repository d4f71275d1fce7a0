package drive;

import com.google.api.client.googleapis.GoogleUtils;

import d5.m0_2;

import d9.j_2;

import k6.q_2;

import p6.k0_2;

import y8.r_2;
import y8.v_2;

/** Service definition for Drive (v3). */
public class DriveClient extends x8.a_2 {

  static {
    // Ensure client versions are compatible.
    boolean compatible = GoogleUtils.MAJOR_VERSION == 1
        && (GoogleUtils.MINOR_VERSION >= 32
            || (GoogleUtils.MINOR_VERSION == 31 && GoogleUtils.BUGFIX_VERSION >= 1))
        || GoogleUtils.MAJOR_VERSION >= 2;
    // Accepts 1.31.1 and later, any 1.x from 1.32 on, and every 2.x or higher: 1.31.0 fails,
    // 1.31.1 and 1.40.0 pass.
    if (!compatible) {
      throw new IllegalStateException(q_2.k("You are currently running with version %s of google-api-client. " +
          "You need at least version 1.31.1 of google-api-client to run version " +
          "2.0.0 of the Drive API library.", new Object[] {GoogleUtils.VERSION}));
    }
  }

  /**
   * This static nested class is used when creating a {@link DriveClient}.
   */
  public static final class Builder extends x8.a_2.a_3 {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer
     */
    public Builder(v_2 transport, k0_2 jsonFactory, r_2 httpRequestInitializer) {
      super(
          transport,
          jsonFactory,
          chooseEndpoint(transport),
          "drive/v3/",
          httpRequestInitializer,
          false);
    }

    /**
     * Picks the mTLS root URL when the environment forces it, or when it is left on "auto"
     * and the transport uses mTLS; otherwise the default root URL.
     */
    private static String chooseEndpoint(v_2 transport) {
      // An unset variable behaves like "auto"; any value other than "always" or "auto" yields the
      // default root URL.
      String useMtlsEndpoint = System.getenv("GOOGLE_API_USE_MTLS_ENDPOINT");
      if (useMtlsEndpoint == null) {
        useMtlsEndpoint = "auto";
      }
      // "always" forces the mTLS root even with a null transport; "auto" also needs a non-null
      // transport whose c() is true.
      if ("always".equals(useMtlsEndpoint)
          || ("auto".equals(useMtlsEndpoint) && transport != null && transport.c())) {
        return "https://www.mtls.googleapis.com/";
      }
      return "https://www.googleapis.com/";
    }

    /**
     * Both setters return this so builder calls can be chained.
     */
    @Override
    public w8.a_2.a_3 a(String rootUrl) {
      d = w8.a_2.b(rootUrl);
      return this;
    }

    @Override
    public w8.a_2.a_3 b(String servicePath) {
      e = w8.a_2.c(servicePath);
      return this;
    }

  }

  public DriveClient(Builder builder) {
    super(builder);
  }

  /**
   * Requests on the files resource.
   */
  public class Files {

    /**
     * Request that creates a file and uploads its media content.
     */
    public class FilesCreate extends DriveRequest<g9.b_2> {

      private static final String REST_PATH = "files";

      /**
       * @param content the file metadata
       * @param mediaContent media content of the file
       */
      public FilesCreate(g9.b_2 content, y8.b_2 mediaContent) {
        // Media uploads go under the "/upload/" prefix, unlike FilesGet, whose path is just
        // "files".
        super(DriveClient.this, "POST", "/upload/" + DriveClient.this.c + REST_PATH, content, g9.b_2.class);
        m0_2 requestFactory = this.w.a;
        this.C = new v8.a_2(mediaContent, (v_2) requestFactory.u, (r_2) requestFactory.v);
        // Media upload is only set up for POST, PUT or PATCH; this constructor always passes POST.
        bf.r_2.h(this.x.equals("POST") || this.x.equals("PUT") || this.x.equals("PATCH"));
        this.C.g = this.x;
        y8.j_2 content1 = this.z;
        // The metadata is handed to the uploader only when present; otherwise the uploader keeps
        // its own content.
        if (content1 != null) {
          this.C.d = content1;
        }
      }

      /**
       * Every base parameter setter routes through setParameter, so whichever one is called
       * returns this request.
       */
      @Override
      public j_2 c(String parameterName, Object value) {
        super.setParameter(parameterName, value);
        return this;
      }

      @Override
      public w8.c_2 i_4(String parameterName,
                                    Object value) {
        super.setParameter(parameterName, value);
        return this;
      }

      @Override
      public x8.b_2<g9.b_2> k_4(String parameterName,
                                                                       Object value) {
        super.setParameter(parameterName, value);
        return this;
      }

      @Override
      public DriveRequest<g9.b_2> setParameter(String name, Object value) {
        super.setParameter(name, value);
        return this;
      }

    }

    /**
     * Request that reads the files collection.
     */
    public class FilesGet extends DriveRequest<g9.c_2> {

      private static final String REST_PATH = "files";

      public FilesGet() {
        super(DriveClient.this, "GET", REST_PATH, null, g9.c_2.class);
      }

      /**
       * Same routing as FilesCreate: each inherited setter funnels into setParameter and returns
       * this.
       */
      @Override
      public j_2 c(String parameterName, Object value) {
        super.setParameter(parameterName, value);
        return this;
      }

      @Override public w8.c_2 i_4(String parameterName,
                                    Object value) {
        super.setParameter(parameterName, value);
        return this;
      }

      @Override public x8.b_2<g9.c_2> k_4(String parameterName,
                                                                       Object value) {
        super.setParameter(parameterName, value);
        return this;
      }

      @Override
      public DriveRequest<g9.c_2> setParameter(String name, Object value) {
        super.setParameter(name, value);
        return this;
      }

    }

  }
}
