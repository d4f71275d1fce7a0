package drive;

import d9.j_2;

/**
 * Drive request.
 */
public abstract class DriveRequest<T> extends x8.b_2<T> {

  /**
   * @param abstractDriveClient Google client
   * @param requestMethod HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param httpContent HTTP content or {@code null} for none
   * @param responseClass response class to parse into
   */
  public DriveRequest(DriveClient abstractDriveClient, String requestMethod,
                                String uriTemplate, Object httpContent, Class<T> responseClass) {
    super(abstractDriveClient, requestMethod, uriTemplate, httpContent, responseClass);

  }

  /**
   * The constructor accepts only a DriveClient, so the cast holds for requests built through it.
   */
  @Override
  public x8.a_2 j_3() {
    return (DriveClient) w;
  }

  @Override
  public w8.a_2 g() {
    return (DriveClient) w;
  }

  /**
   * All inherited setters route here so each returns this typed request.
   */
  @Override
  public x8.b_2<T> k_4(String parameterName, Object value) {
    return setParameter(parameterName, value);
  }

  @Override
  public j_2 c(String parameterName, Object value) {
    return setParameter(parameterName, value);
  }

  @Override
  public w8.c_2 i_4(String parameterName, Object value) {
    return setParameter(parameterName, value);
  }

  public DriveRequest<T> setParameter(String name, Object value) {
    // Must call super.k_4: calling k_4 on this would come back into setParameter and recurse
    // forever.
    super.k_4(name, value);
    return this;
  }

}
