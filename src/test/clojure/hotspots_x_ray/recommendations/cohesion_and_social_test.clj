;; Tests how PHP and Rust function bodies are matched against field names for cohesion, and the
;; knowledge-island predicates that weigh a complexity score against ownership and knowledge loss.
;; The predicates return true on a match and nil otherwise, except the active main developer check,
;; which returns false.
(ns hotspots-x-ray.recommendations.cohesion-and-social-test
  (:require [clojure.test :refer [deftest is testing]]
            [hotspots-x-ray.recommendations.cohesion-by-language.php-cohesion-properties :refer [php-reference-to?]]
            [hotspots-x-ray.recommendations.cohesion-by-language.rust-cohesion-properties :refer [rust-reference-to?]]
            [hotspots-x-ray.recommendations.code-health.social.knowledge-islands :as islands]))

(deftest php-and-rust-references
  (testing "PHP: bare name, $this-> property, or nothing"
    (is (php-reference-to? "count" {:body "return count + 1;"}))
    ;; $count matches $this->count, but $counter doesn't match $count.
    (is (php-reference-to? "$count" {:body "  $x = $this->count;"}))
    (is (nil? (php-reference-to? "$count" {:body "return $counter;"}))))
  (testing "Rust: scoped fields need self access from the same impl"
    ;; A scoped field matches only from a function with the same Rectangle prefix, and p10 doesn't
    ;; match p1.
    (is (rust-reference-to? "Rectangle.p1" {:name "Rectangle.area" :body "self.p1.x * 2"}))
    (is (nil? (rust-reference-to? "Rectangle.p1" {:name "Circle.area" :body "self.p1.x"})))
    (is (nil? (rust-reference-to? "Rectangle.p1" {:name "Rectangle.area" :body "self.p10.x"})))
    ;; Unscoped names match whole words only: subtotal and totals don't count.
    (is (rust-reference-to? "total" {:body "return total;"}))
    (is (nil? (rust-reference-to? "total" {:body "subtotal"})))
    (is (nil? (rust-reference-to? "total" {:body "return totals;"})))))

(def ths {:knowledge-loss-for-former-contributors-warning 50
          :ownership-for-one-developer-warning 80})

(deftest knowledge-islands
  (testing "complex code mostly by former contributors"
    ;; 70% loss is over the 50 warning, yet only the score decides here: 3 qualifies, 5 and 0
    ;; don't.
    (is (true? (islands/complex-code-by-former-contributors? 3 ths {:knowledge-loss 70})))
    (is (nil? (islands/complex-code-by-former-contributors? 5 ths {:knowledge-loss 70})))
    (is (nil? (islands/complex-code-by-former-contributors? 0 ths {:knowledge-loss 70}))))
  (testing "complex code by one developer excludes the former-contributor case"
    ;; 90% ownership over the 80 warning counts only while loss stays low: 10 counts, 60 doesn't; a
    ;; nil file gives nil.
    (is (true? (islands/complex-code-by-one-developer? 4 ths {:ownership 90 :knowledge-loss 10})))
    (is (nil? (islands/complex-code-by-one-developer? 4 ths {:ownership 90 :knowledge-loss 60})))
    (is (nil? (islands/complex-code-by-one-developer? 4 ths nil))))
  (testing "active main developer ignores the score"
    ;; No score is passed; 85% ownership counts with a loss of 0 but not with 55.
    (is (true? (islands/majority-of-code-by-active-main-developer? ths {:ownership 85 :knowledge-loss 0})))
    (is (false? (islands/majority-of-code-by-active-main-developer? ths {:ownership 85 :knowledge-loss 55})))))
