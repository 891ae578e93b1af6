/*
 * Adds no members, so it carries exactly the HttpClientBuilderParams settings.
 */
package app.gateway;

public class DefaultClientParams extends HttpClientBuilderParams {
}
