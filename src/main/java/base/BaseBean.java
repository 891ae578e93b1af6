package base;

/**
 * Base of the skycon-style weather beans (MultifunctionResponse and its parts); they read none of
 * its members.
 */
public class BaseBean {
}
