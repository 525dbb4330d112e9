package cn.com.brisarex.config;

/**
 * An empty class with no members or configuration values.
 */
public class IConfig {
}
