// Stand-in for the ad SDK's handle on a loaded ad; nothing here calls it.
package cn.sirius.nga.properties;

public interface NGAdController {
}
