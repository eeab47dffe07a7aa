package m8;

public interface d_2 {
}
